/*
 * Renders Code 128 and QR symbols with BarCodeGenerator, saves them as PNG or JPEG to a temporary
 * folder, and checks the files by decoding them back into bitmaps, reading them with ZXing readers
 * and scanning pixel rows. A pixel counts as dark when the mean of its red, green and blue
 * channels is below 128. darkBands groups dark rows into vertical bands, so the evaluation caption
 * can be told apart from the taller band of bars. Other tests check the size reported in
 * millimetres, fixed-size and cropped rendering, rotation, the int setters that pick enum
 * constants, clamping of the Data Matrix size and refusal of unknown file extensions.
 */
package com.aspose.barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.SizeF;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.generation.CodeLocation;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric supplies working Bitmap, BitmapFactory and Color classes, so these Android-dependent
 * tests run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class BarCodeGeneratorTest {
    /**
     * Caption text expected on a generator while isEvaluation() is true.
     */
    private static final String MARK = "ASPOSE.BARCODE EVALUATION VERSION";

    /**
     * Each test gets a fresh directory that is removed afterwards, so file names such as a.png
     * cannot clash between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Decodes with the given ZXing reader; a symbol it cannot find raises an exception, which
     * fails the calling test.
     */
    private static String read(Reader reader, Bitmap image) throws Exception {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // HybridBinarizer chooses light and dark locally, so a caption or border does not shift
        // one global threshold.
        return reader.decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    private static Bitmap load(File file) throws Exception {
        // Reading the file back, rather than reusing the rendered bitmap, checks what save
        // actually wrote.
        byte[] bytes = Files.readAllBytes(file.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray returns null for bytes it cannot decode; asserting here names the file
        // instead of failing later with a NullPointerException.
        assertTrue(file.getName() + " is not an image", bitmap != null);
        return bitmap;
    }

    /**
     * Runs of rows with dark pixels, as {top, bottom} pairs, looking inside an inset that leaves out the border.
     */
    private static List<int[]> darkBands(Bitmap image, int inset) {
        List<int[]> bands = new ArrayList<>();
        int width = image.getWidth();
        int[] row = new int[width];
        // start is -1 while no band is open, otherwise it holds the first row of the open band.
        int start = -1;
        // Rows and columns within inset pixels of any edge are skipped, so a drawn border does not
        // show up as a band.
        for (int y = inset; y < image.getHeight() - inset; y++) {
            image.getPixels(row, 0, width, 0, y, width, 1);
            boolean dark = false;
            for (int x = inset; x < width - inset && !dark; x++) {
                int c = row[x];
                // With the mean below 128, black (0, 0, 0) is dark, while white (255, 255, 255)
                // and mid grey (128, 128, 128) are light.
                dark = (Color.red(c) + Color.green(c) + Color.blue(c)) / 3 < 128;
            }
            if (dark && start < 0) {
                start = y;
            } else if (!dark && start >= 0) {
                bands.add(new int[]{start, y - 1});
                start = -1;
            }
        }
        // A band still open at the last scanned row ends there; for height 100 and inset 5 that
        // row is 94.
        if (start >= 0) {
            bands.add(new int[]{start, image.getHeight() - inset - 1});
        }
        return bands;
    }

    /** Row {@code y} as '1' for dark and '0' for light pixels. */
    private static String modules(Bitmap image, int y) {
        StringBuilder row = new StringBuilder();
        for (int x = 0; x < image.getWidth(); x++) {
            int c = image.getPixel(x, y);
            row.append((Color.red(c) + Color.green(c) + Color.blue(c)) / 3 < 128 ? '1' : '0');
        }
        return row.toString();
    }

    /** The image has dark rows above its tallest band (the bars): the caption drawn above the barcode. */
    private static void assertCaptionAboveBars(Bitmap image) {
        // Inset 5 leaves out a border up to 5 pixels wide; bands.get(0) throws when no row is
        // dark, which fails the test.
        List<int[]> bands = darkBands(image, 5);
        int[] bars = bands.get(0);
        for (int[] band : bands) {
            // The strict comparison keeps the earliest of equally tall bands.
            if (band[1] - band[0] > bars[1] - bars[0]) {
                bars = band;
            }
        }
        // Passes only when the topmost band ends before the tallest begins: bands {10, 20} and
        // {30, 150} pass, while a single band {30, 150} fails because 150 is not below 30.
        assertTrue("no caption above the bars", bands.get(0)[1] < bars[0]);
    }

    @Test
    public void code128AndQrAreRenderedAndSavedWithTheEvaluationCaption() throws Exception {
        BarCodeGenerator code128 = new BarCodeGenerator("12345", EncodeTypes.CODE_128);
        File png = new File(folder.getRoot(), "a.png");
        code128.save(png.getPath());
        byte[] bytes = Files.readAllBytes(png.toPath());
        // 0x89 followed by 'P' begins the PNG file signature.
        assertEquals((byte) 0x89, bytes[0]);
        assertEquals('P', bytes[1]);
        Bitmap loaded = load(png);
        Bitmap drawn = code128.renderBitmap();
        // Equal sizes show that save writes the rendered bitmap without scaling it.
        assertEquals(drawn.getWidth(), loaded.getWidth());
        assertEquals(drawn.getHeight(), loaded.getHeight());
        // The evaluation text is only a caption, so the bars alone still decode to the plain code
        // text.
        assertEquals("12345", read(new Code128Reader(), loaded));
        // the background is white (inside the border), the bars black
        assertEquals(Color.WHITE, loaded.getPixel(5, 5));

        assertTrue(code128.isEvaluation());
        assertTrue(code128.getActiveCaption().getVisible());
        assertEquals(MARK, code128.getActiveCaption().getText());
        assertCaptionAboveBars(loaded);

        BarCodeGenerator qr = new BarCodeGenerator("QR legacy 42", EncodeTypes.QR);
        File compressed = new File(folder.getRoot(), "qr.png");
        qr.save(compressed.getPath(), Bitmap.CompressFormat.PNG);
        Bitmap qrImage = load(compressed);
        assertEquals("QR legacy 42", read(new QRCodeReader(), qrImage));
        assertCaptionAboveBars(qrImage);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG is lossy, so only the dimensions are compared with the PNG image.
        qr.save(stream, BarCodeImageFormat.JPEG);
        Bitmap jpeg = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
        assertEquals(qrImage.getWidth(), jpeg.getWidth());
        assertEquals(qrImage.getHeight(), jpeg.getHeight());
        qr.dispose();
        code128.dispose();
    }

    @Test
    public void requestedSizeRotationAndImageSizeAreHandedOn() throws Exception {
        BarCodeGenerator generator = new BarCodeGenerator("ROTATE", EncodeTypes.CODE_128);
        Bitmap plain = generator.renderBitmap();
        SizeF size = generator.getImageSize();
        // Image size is in millimetres at 96 pixels per inch: 192 pixels give 192 × 25.4 / 96 =
        // 50.8 mm, within 0.01.
        assertEquals(plain.getWidth() * 25.4f / 96f, size.getWidth(), 0.01f);
        assertEquals(plain.getHeight() * 25.4f / 96f, size.getHeight(), 0.01f);

        // With the last argument false, the output has exactly the requested 600 by 300 pixels.
        Bitmap fixed = generator.renderBitmap(600, 300, false);
        assertEquals(600, fixed.getWidth());
        assertEquals(300, fixed.getHeight());
        assertEquals("ROTATE", read(new Code128Reader(), fixed));
        Bitmap stripped = generator.renderBitmap(new android.util.Size(600, 300), true);
        // the background beyond the margins is cut away, the border kept, the bars unchanged
        assertTrue(stripped.getWidth() < 600 && stripped.getHeight() <= 300);
        // A black corner pixel shows that the border survives the cropping.
        assertEquals(Color.BLACK, stripped.getPixel(0, 0));
        // Dropping 5 columns at each end of the middle row removes the border; what is left must
        // appear unchanged in the uncropped row, so the bar widths were not scaled.
        String strippedRow = modules(stripped, stripped.getHeight() / 2);
        assertTrue(modules(fixed, fixed.getHeight() / 2).contains(strippedRow.substring(5, strippedRow.length() - 5)));

        // A quarter turn sets the rotation to 90 and swaps the width and height of the rendered
        // image.
        generator.rotateClockwise90();
        assertEquals(90f, generator.getRotation(), 0f);
        Bitmap rotated = generator.renderBitmap();
        assertEquals(plain.getWidth(), rotated.getHeight());
        assertEquals(plain.getHeight(), rotated.getWidth());
    }

    @Test
    public void theIntOverloadsMapToTheirEnums() {
        BarCodeGenerator g = new BarCodeGenerator();
        // Each int setter selects a constant by number, as the expected enums show, such as 2 for
        // StringAlignment.FAR.
        g.setAlignment(2);
        assertEquals(StringAlignment.FAR, g.getAlignment());
        g.setCodeLocation(1);
        assertEquals(CodeLocation.ABOVE, g.getCodeLocation());
        g.setGraphicsUnit(2);
        assertEquals(GraphicsUnit.PIXEL, g.getGraphicsUnit());
        g.setImageQualityMode(4);
        assertEquals(ImageQualityMode.ANTI_ALIAS, g.getImageQualityMode());
        g.setBorderDashStyle(1);
        assertEquals(BorderDashStyle.DASH, g.getBorderDashStyle());
        g.setEnableChecksum(1);
        assertEquals(EnableChecksum.YES, g.getEnableChecksum());
        g.setCustomerInfoType(0);
        // The expectation is written as values()[n], so it holds whatever that constant is named.
        assertEquals(CustomerInformationInterpretingType.values()[0], g.getCustomerInfoType());
        g.setPdf417CompactionMode(2);
        assertEquals(Pdf417CompactionMode.NUMERIC, g.getPdf417CompactionMode());
        g.setPdf417ErrorLevel(5);
        assertEquals(Pdf417ErrorLevel.LEVEL_5, g.getPdf417ErrorLevel());
        g.setQrErrorLevel(3);
        assertEquals(QRErrorLevel.LEVEL_H, g.getQrErrorLevel());
        g.setQrEncodeMode(1);
        assertEquals(QREncodeMode.BYTES, g.getQrEncodeMode());
        g.setQrEncodeType(1);
        assertEquals(QREncodeType.FORCE_QR, g.getQrEncodeType());
        g.setQrVersion(1);
        assertEquals(QRVersion.VERSION_01, g.getQrVersion());
        g.setItf14BorderType(1);
        assertEquals(ITF14BorderType.FRAME, g.getItf14BorderType());
        g.setChecksumMode(0);
        assertEquals(CodabarChecksumMode.MOD_10, g.getChecksumMode());
        g.setDataMatrixEccType(1);
        assertEquals(DataMatrixEccType.ECC_200, g.getDataMatrixEccType());
        g.setDataMatrixEncodeMode(1);
        assertEquals(DataMatrixEncodeMode.values()[1], g.getDataMatrixEncodeMode());
        g.setAztecSymbolMode(1);
        assertEquals(AztecSymbolMode.COMPACT, g.getAztecSymbolMode());

        // rotate(0, 30) gives 30 from the starting angle 0; rotate(1, 50) then gives 30 − 50 =
        // −20, so direction 1 turns the other way from the current angle.
        g.rotate(0, 30);
        assertEquals(30f, g.getRotation(), 0f);
        g.rotate(1, 50);
        assertEquals(-20f, g.getRotation(), 0f);
    }

    @Test
    public void setDataMatrixSizeClamps() {
        BarCodeGenerator g = new BarCodeGenerator();
        // The default is 23, and values are held to the range 5 to 95: 0 becomes 5 and 1000
        // becomes 95, while the bounds themselves are kept.
        assertEquals(23, g.getDataMatrixSize());
        g.setDataMatrixSize(0);
        assertEquals(5, g.getDataMatrixSize());
        g.setDataMatrixSize(50);
        assertEquals(50, g.getDataMatrixSize());
        g.setDataMatrixSize(95);
        assertEquals(95, g.getDataMatrixSize());
        g.setDataMatrixSize(1000);
        assertEquals(95, g.getDataMatrixSize());
    }

    @Test
    public void aWrongFileExtensionIsRefused() {
        BarCodeGenerator g = new BarCodeGenerator("12345", EncodeTypes.CODE_128);
        File wrong = new File(folder.getRoot(), "a.xyz");
        // The message must name the refused extension.
        BarCodeException e = assertThrows(BarCodeException.class, () -> g.save(wrong.getPath()));
        assertTrue(e.getMessage(), e.getMessage().contains("xyz"));
        // A refused save leaves no file behind.
        assertFalse(wrong.exists());
        // A path with no extension at all is refused in the same way.
        File none = new File(folder.getRoot(), "a");
        assertThrows(BarCodeException.class, () -> g.save(none.getPath()));
        assertFalse(none.exists());
    }
}
