/*
 * Tests for Swiss QR bills. One bill is built as code text, drawn by ComplexBarcodeGenerator,
 * decoded from the image with ZXing's QR reader, and parsed back by ComplexCodetextReader. The
 * parsed bill must equal the built one, and the centre of the drawn code must show the cross.
 * Other cases check that altered texts parse to null, and that references and a missing reference
 * are written as expected.
 */
package com.aspose.barcode.complexbarcode;

import android.graphics.Bitmap;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SwissQRTest {
    /**
     * Every address built here has country code CH.
     */
    private static Address address(String name, String street, String houseNo, String postalCode, String town) {
        Address address = new Address();
        address.setName(name);
        address.setStreet(street);
        address.setHouseNo(houseNo);
        address.setPostalCode(postalCode);
        address.setTown(town);
        address.setCountryCode("CH");
        return address;
    }

    private static SwissQRCodetext bill() {
        SwissQRCodetext codetext = new SwissQRCodetext();
        SwissQRBill bill = codetext.getBill();
        bill.setAccount("CH4431999123000889012");
        bill.setCreditor(address("Robert Schneider AG", "Rue du Lac", "1268", "2501", "Biel"));
        bill.setDebtor(address("Pia-Maria Rutschmann-Schnyder", "Grosse Marktgasse", "28", "9400", "Rorschach"));
        bill.setAmount(100);
        bill.setCurrency("CHF");
        // The reference is made from the given digits; the last test shows the RF form this
        // yields.
        bill.createAndSetCreditorReference("539007547034");
        bill.setUnstructuredMessage("Order of 15 June");
        return codetext;
    }

    @Test
    public void aBillIsDrawnWithItsCrossAndReadsBackEqual() throws Exception {
        SwissQRCodetext codetext = bill();
        Bitmap image = new ComplexBarcodeGenerator(codetext).generateBarCodeImage();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // ZXing reads the drawn image directly, with TRY_HARDER, so the image is checked apart
        // from the library's own reader.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        // The amount appears as 100.00 on its own line, followed by the currency line.
        assertTrue(text, text.contains("\n100.00\nCHF\n"));
        SwissQRCodetext read = ComplexCodetextReader.tryDecodeSwissQR(text);
        // The parsed bill must equal the built one field by field, through SwissQRBill's equals.
        assertEquals(codetext.getBill(), read.getBill());

        // the Swiss cross: a white cross on a black square in the centre of the (square) code above the label
        int centre = image.getWidth() / 2;
        // An offset of 4 % of the width from the centre along each diagonal, where the pixels must
        // be black beside the white centre.
        int corner = image.getWidth() * 4 / 100;
        assertEquals(0xFFFFFFFF, image.getPixel(centre, centre));
        assertEquals(0xFF000000, image.getPixel(centre + corner, centre + corner));
        assertEquals(0xFF000000, image.getPixel(centre - corner, centre - corner));
    }

    @Test
    public void aTextThatIsNotABillGivesNull() {
        String text = bill().getConstructedCodetext();
        // Changing the SPC header, or cutting the text before the currency, must both give null
        // rather than a partial bill.
        assertNull(ComplexCodetextReader.tryDecodeSwissQR(text.replace("SPC", "SPX")));
        assertNull(ComplexCodetextReader.tryDecodeSwissQR(text.substring(0, text.indexOf("CHF"))));
    }

    @Test
    public void referencesFollowIso11649AndAMissingOneWritesNon() {
        // The reference gains RF and two check digits in front, by ISO 11649: 539007547034 becomes
        // RF18539007547034.
        assertEquals("RF18539007547034", QrBillHelper.createCreditorReference("539007547034"));
        SwissQRCodetext empty = new SwissQRCodetext();
        // A bill with no reference writes NON in its place and still parses back to an equal bill.
        assertTrue(empty.getConstructedCodetext().contains("\nNON\n"));
        assertEquals(empty.getBill(), ComplexCodetextReader.tryDecodeSwissQR(empty.getConstructedCodetext()).getBill());
    }
}
