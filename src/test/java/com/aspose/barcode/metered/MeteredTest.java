/*
 * Exercises metered licensing under Robolectric: empty keys are refused, and authentication fails
 * both with no server configured and against a local LicenceServerStub. MeteredState.getState
 * stays 0 after those failures. The last test checks that saving an image and setting a reader
 * image both add to the consumption count in megabytes. The system property set in one test is
 * cleared after each test, so later tests start with no server configured.
 */
package com.aspose.barcode.metered;

import android.graphics.Bitmap;
import com.aspose.barcode.BarCodeImageFormat;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.internal.dm.f;
import com.aspose.barcode.internal.metering.MeteredState;
import licenceserver.LicenceServerStub;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class MeteredTest {
    @After
    public void clearServer() {
        System.clearProperty(f.SERVER_PROPERTY);
    }

    @Test
    public void emptyKeysAreRefused() {
        Exception e = assertThrows(Exception.class, () -> new Metered().setMeteredKey("", "b"));
        assertEquals("Public key and private key should not be empty.", e.getMessage());
    }

    @Test
    public void keysAreRefusedByTheServerAndWithoutOne() throws Exception {
        // No server property is set here, so the refusal comes without any server answering.
        Exception e = assertThrows(Exception.class, () -> new Metered().setMeteredKey("a", "b"));
        assertEquals("Authentication failed.", e.getMessage());
        try (LicenceServerStub server = new LicenceServerStub()) {
            System.setProperty(f.SERVER_PROPERTY, server.getAddress());
            e = assertThrows(Exception.class, () -> new Metered().setMeteredKey("a", "b"));
            assertEquals("Authentication failed.", e.getMessage());
        }
        assertEquals(0, MeteredState.getState());
    }

    @Test
    public void consumptionGrowsByTheSavedImagesAndTheImagesRead() throws Exception {
        double before = Metered.getConsumptionQuantity();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        new BarcodeGenerator(EncodeTypes.QR, "metered").save(png, BarCodeImageFormat.PNG);
        Bitmap image = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        new BarCodeReader().setBarCodeImage(image);
        // A 512 by 512 ARGB bitmap counts 4 bytes per pixel, so 1,048,576 bytes, exactly 1.0 after
        // dividing by 1024 × 1024. The saved PNG adds its byte count over the same divisor. The
        // 1e-12 tolerance absorbs floating-point rounding.
        assertEquals((png.size() + 512 * 512 * 4) / (1024.0 * 1024.0), Metered.getConsumptionQuantity() - before,
                1e-12);
    }
}
