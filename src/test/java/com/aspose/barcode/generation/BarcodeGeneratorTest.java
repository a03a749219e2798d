/*
 * Robolectric tests of BarcodeGenerator covering every encode type, PNG saving, sizing, rotation,
 * captions and a few parameter edge cases. Images are checked by reading them back, with
 * BarCodeReader or with ZXing readers through read, and by comparing sizes and pixel rows.
 * saveAndLoad writes through the generator into a TemporaryFolder, which the rule deletes after
 * each test. It then checks the first signature bytes and decodes the file again.
 */
package com.aspose.barcode.generation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarCodeImageFormat;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.qrcode.QRCodeReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BarcodeGeneratorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Copies the bitmap into ARGB ints, binarizes them with HybridBinarizer and returns the
     * decoded text; the ZXing reader throws when it finds no symbol.
     */
    static String read(Reader reader, Bitmap image) throws Exception {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return reader.decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    private Bitmap saveAndLoad(BarcodeGenerator generator, String name) throws Exception {
        File file = folder.newFile(name);
        generator.save(file.getPath());
        byte[] png = Files.readAllBytes(file.toPath());
        // A PNG file starts with the byte 0x89 followed by 'P'; only these two bytes are checked.
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /**
     * Every type draws the code text its preset gives, and a type that has a DecodeType reads it back.
     */
    @Test
    public void everyTypeDrawsItsDefaultCodeTextAndReadsItBack() throws Exception {
        List<String> failures = new ArrayList<String>();
        Map<String, String> read = new HashMap<String, String>();
        // Reflection visits each public field of EncodeTypes, read as a static BaseEncodeType;
        // NONE is skipped.
        for (Field field : EncodeTypes.class.getFields()) {
            BaseEncodeType type = (BaseEncodeType) field.get(null);
            if (type == EncodeTypes.NONE) {
                continue;
            }
            try {
                Bitmap image = new BarcodeGenerator(type).generateBarCodeImage();
                // The decode type is looked up by the encode type's name; a type with no match is
                // only drawn, not read.
                SingleDecodeType decodeType = DecodeType.tryParseSingleDecodeType(type.getTypeName());
                if (decodeType != null && decodeType != DecodeType.NONE) {
                    BarCodeResult[] results = new BarCodeReader(image, decodeType).readBarCodes();
                    if (results.length == 0) {
                        failures.add(type.getTypeName() + ": nothing read");
                    } else {
                        // Only the text up to the first space is kept, which drops the appended
                        // suffix; the two entries checked below contain no space.
                        read.put(type.getTypeName(), results[0].getCodeText().split(" ")[0]);
                    }
                }
            } catch (BarCodeException e) {
                // A BarCodeException from drawing or reading is recorded as a failure so the loop
                // goes on with the next type.
                failures.add(type.getTypeName() + ": " + e.getMessage());
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());
        assertEquals("000001234565", read.get("UPCA"));
        assertEquals("123457", read.get("ITF6"));
    }

    @Test
    public void code128AndQrAreSavedAsPngAndReadBack() throws Exception {
        BarcodeGenerator code128 = new BarcodeGenerator(EncodeTypes.CODE_128, "Code 128 test");
        Bitmap drawn = code128.generateBarCodeImage();
        Bitmap loaded = saveAndLoad(code128, "code128.png");
        // The PNG must keep the drawn image's size in both directions.
        assertEquals(drawn.getWidth(), loaded.getWidth());
        assertEquals(drawn.getHeight(), loaded.getHeight());
        assertEquals("Code 128 test", read(new Code128Reader(), loaded));

        Bitmap qr = saveAndLoad(new BarcodeGenerator(EncodeTypes.QR, "QR test 42"), "qr.png");
        assertEquals("QR test 42", read(new QRCodeReader(), qr));
    }

    @Test
    public void nearestRefusesASizeTheBarcodeDoesNotFit() {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.CODE_128, "0123456789012345678901234567890");
        // With NEAREST and a 20 x 20 pixel target, a 31-character Code 128 cannot fit, and the
        // refusal comes when saving to the stream.
        generator.getParameters().setAutoSizeMode(AutoSizeMode.NEAREST);
        generator.getParameters().setImageWidth(new Unit(20, GraphicsUnit.PIXEL));
        generator.getParameters().setImageHeight(new Unit(20, GraphicsUnit.PIXEL));
        BarCodeException e = assertThrows(BarCodeException.class,
                () -> generator.save(new java.io.ByteArrayOutputStream(), BarCodeImageFormat.PNG));
        assertTrue(e.getMessage(), e.getMessage().startsWith("Required size is not allowed"));
    }

    @Test
    public void rotationAndCaptionChangeTheImageSize() {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.CODE_128, "ROTATE");
        Bitmap plain = generator.generateBarCodeImage();
        generator.getParameters().setRotationAngle(90);
        Bitmap rotated = generator.generateBarCodeImage();
        // A quarter turn swaps width and height exactly.
        assertEquals(plain.getWidth(), rotated.getHeight());
        assertEquals(plain.getHeight(), rotated.getWidth());

        // The angle is reset first, so only the caption changes the height compared with plain.
        generator.getParameters().setRotationAngle(0);
        CaptionParameters caption = generator.getParameters().getCaptionAbove();
        caption.setText("Caption");
        caption.setVisible(true);
        assertTrue(generator.generateBarCodeImage().getHeight() > plain.getHeight());
    }

    /** The rows under the bars: the code text, or the evaluation label in its place. */
    private static int[] textArea(BaseEncodeType type, String codeText) {
        Bitmap image = new BarcodeGenerator(type, codeText).generateBarCodeImage();
        int width = image.getWidth();
        int[] barRow = new int[width];
        // The row a quarter of the way down is taken as the pattern of a row through the bars.
        image.getPixels(barRow, 0, width, 0, image.getHeight() / 4, width, 1);
        int[] row = new int[width];
        int bottom = image.getHeight() / 4;
        // bottom ends at the last row identical to that bar row, the lower edge of the bars; the
        // rows below it are returned.
        for (int y = bottom; y < image.getHeight(); y++) {
            image.getPixels(row, 0, width, 0, y, width, 1);
            if (Arrays.equals(row, barRow)) {
                bottom = y;
            }
        }
        // The image height minus bottom minus 1 rows lie below the last bar row.
        int[] text = new int[width * (image.getHeight() - bottom - 1)];
        image.getPixels(text, 0, width, 0, bottom + 1, width, image.getHeight() - bottom - 1);
        return text;
    }

    @Test
    public void theEvaluationLabelReplacesTheCodeTextExceptForCode39Standard() {
        // For Code 128, ABC and ABD give identical rows under the bars, so the code text is not
        // drawn there; for Code 39 Standard the rows differ.
        assertTrue(Arrays.equals(textArea(EncodeTypes.CODE_128, "ABC"), textArea(EncodeTypes.CODE_128, "ABD")));
        assertFalse(Arrays.equals(textArea(EncodeTypes.CODE_39_STANDARD, "ABC"),
                textArea(EncodeTypes.CODE_39_STANDARD, "ABD")));
    }

    @Test
    public void dataMatrixQuietZoneIsNotItsRowCount() {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.DATA_MATRIX, "x");
        // Setting 16 rows must leave the quiet zone, counted in X dimensions, at 0.
        generator.getParameters().getBarcode().getDataMatrix().setRows(16);
        assertEquals(0, generator.getParameters().getBarcode().getQuietZonesWidthInXDim());
    }

    @Test
    public void aCaptionWithoutTextOrFontHasAStateHash() {
        // Two fresh CaptionParameters, with no text or font set, must give equal hashes without
        // throwing.
        assertEquals(new CaptionParameters().getStateHash(), new CaptionParameters().getStateHash());
    }

    @Test
    public void anUnknownFileExtensionIsRefused() {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.QR, "x");
        // Saving to a path ending in .xyz must throw a RuntimeException whose message names the
        // extension.
        Exception e = assertThrows(RuntimeException.class,
                () -> generator.save(new File(folder.getRoot(), "image.xyz").getPath()));
        assertTrue(e.getMessage(), e.getMessage().contains("xyz"));
    }
}
