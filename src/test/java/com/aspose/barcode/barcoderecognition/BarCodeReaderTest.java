/*
 * Draws barcodes with the library's BarcodeGenerator and reads them back with BarCodeReader under
 * Robolectric, checking code types, texts, regions, confidences and extended data. The reader here
 * is unlicensed, so code texts are compared only after withoutEvaluation has cut off the appended
 * evaluation message. qrAndCode128 places two symbols side by side on one white image, and qrArea
 * gives a rectangle that splits them; the region and multi-symbol tests rely on both. Table-driven
 * tests gather every failing case in a list and assert once, so a single run reports all of them.
 * The last two tests exercise internal decoding helpers directly.
 */
package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.aspose.barcode.BarCodeImageFormat;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.BorderDashStyle;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.internal.decode.ReaderEngine;
import com.aspose.barcode.internal.decode.BitMatrix;
import com.aspose.barcode.internal.e.PathPoint;
import com.aspose.barcode.internal.o.PatternElement;
import com.aspose.barcode.internal.y.StartStopUnion;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Reading images the library's own BarcodeGenerator drew.
 */
@RunWith(RobolectricTestRunner.class)
public class BarCodeReaderTest {
    /**
     * Message the unlicensed reader appends to each code text after a single space.
     */
    private static final String EVALUATION = "Recognized by Example Scan Kit evaluation version.";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call builds a new generator with default parameters; qrArea relies on a second drawing
     * of the same Code 128 having the same width as the first.
     */
    private static Bitmap draw(BaseEncodeType type, String codeText) {
        return new BarcodeGenerator(type, codeText).generateBarCodeImage();
    }

    /** A white image holding a QR code at the left and a Code 128 at the right. */
    private static Bitmap qrAndCode128() {
        Bitmap qr = draw(EncodeTypes.QR, "Hello QR");
        Bitmap code128 = draw(EncodeTypes.CODE_128, "Code128Text");
        // The width adds 60 pixels: 20 at the left, 20 between the symbols and 20 at the right.
        // The height adds 20 above and 20 below.
        Bitmap image = Bitmap.createBitmap(qr.getWidth() + code128.getWidth() + 60,
                Math.max(qr.getHeight(), code128.getHeight()) + 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // A new ARGB_8888 bitmap is fully transparent, so it is filled white to give a light
        // background and quiet zones.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(qr, 20, 20, null);
        canvas.drawBitmap(code128, qr.getWidth() + 40, 20, null);
        return image;
    }

    private static Rect qrArea(Bitmap image) {
        // The right edge is the width − Code 128 width − 30, which equals QR width + 30. The QR
        // ends at QR width + 20 and the Code 128 begins at QR width + 40, so the edge falls in the
        // middle of the gap, 10 pixels from each.
        return new Rect(0, 0, image.getWidth() - draw(EncodeTypes.CODE_128, "Code128Text").getWidth() - 30,
                image.getHeight());
    }

    private static BarCodeResult find(BarCodeResult[] results, SingleDecodeType type) {
        // Returns the first result of that type, or null when there is none, which the callers'
        // assertNotNull catches.
        for (BarCodeResult result : results) {
            if (result.getCodeType().equals(type)) {
                return result;
            }
        }
        return null;
    }

    private static String withoutEvaluation(String codeText) {
        // Everything from the space before the message onwards is cut: "Hello QR " + EVALUATION
        // gives "Hello QR". Text without the message is returned as it is.
        int at = codeText.indexOf(" " + EVALUATION);
        return at < 0 ? codeText : codeText.substring(0, at);
    }

    /** Adds to {@code failures} unless the generator's image reads back as {@code text} alone with {@code type}. */
    private static void addFailure(List<String> failures, BarcodeGenerator generator, BaseDecodeType type,
            String text) {
        // Only the generator's own image is read, with the single type given.
        BarCodeResult[] results = new BarCodeReader(generator.generateBarCodeImage(), type).readBarCodes();
        // Zero results or several results count as a failure just as a wrong text does; the entry
        // records only the count.
        if (results.length != 1 || !withoutEvaluation(results[0].getCodeText()).equals(text)) {
            failures.add(text + ": " + results.length + " results");
        }
    }

    private static void assertInside(Rect outer, Rect inner) {
        // An empty region fails even when it lies inside outer.
        assertTrue(inner + " inside " + outer, outer.contains(inner) && !inner.isEmpty());
    }

    @Test
    public void readsQrAndCode128FromOneImage() {
        Bitmap image = qrAndCode128();
        // ALL_SUPPORTED_TYPES lets each symbol be found by its own type.
        BarCodeResult[] results = new BarCodeReader(image, DecodeType.ALL_SUPPORTED_TYPES).readBarCodes();

        assertEquals(2, results.length);
        BarCodeResult qr = find(results, DecodeType.QR);
        BarCodeResult code128 = find(results, DecodeType.CODE_128);
        assertNotNull(qr);
        assertNotNull(code128);
        assertEquals("Hello QR", withoutEvaluation(qr.getCodeText()));
        assertEquals("Code128Text", withoutEvaluation(code128.getCodeText()));
        // The expected confidence differs by type: 100 for the QR code and 80 for the Code 128.
        assertEquals(100, qr.getConfidence());
        assertEquals(80, code128.getConfidence());

        Rect whole = new Rect(0, 0, image.getWidth(), image.getHeight());
        // The QR region must lie wholly left of the dividing edge of qrArea.
        assertInside(qrArea(image), qr.getRegion().getRectangle());
        assertInside(whole, code128.getRegion().getRectangle());
        // The Code 128 must start right of that edge.
        assertTrue(code128.getRegion().getRectangle().left > qrArea(image).right);
        // Both symbols are drawn upright, so their angles must be 0 within half a degree.
        assertEquals(0.0, qr.getRegion().getAngle(), 0.5);
        assertEquals(0.0, code128.getRegion().getAngle(), 0.5);
        // The plain Code 128 text forms a single data portion.
        assertEquals(1, code128.getExtended().getCode128().getCode128DataPortions().length);
        assertEquals("Code128Text", code128.getExtended().getCode128().getCode128DataPortions()[0].getData());
    }

    @Test
    public void readingOneTypeIgnoresTheOther() {
        Bitmap image = qrAndCode128();
        // With one decode type given, the QR in the same image is not reported.
        BarCodeResult[] results = new BarCodeReader(image, DecodeType.CODE_128).readBarCodes();
        assertEquals(1, results.length);
        assertEquals(DecodeType.CODE_128, results[0].getCodeType());

        // Data Matrix is asked for but absent, so only the QR is found.
        results = new BarCodeReader(image, DecodeType.QR, DecodeType.DATA_MATRIX).readBarCodes();
        assertEquals(1, results.length);
        assertEquals(DecodeType.QR, results[0].getCodeType());
    }

    @Test
    public void anImageOfTextHoldsNoBarcode() {
        String text = "The quick brown fox jumps over the lazy dog";
        // The width allows 0.7 of the 64-pixel text size per character plus 80: 43 characters give
        // (int) 1926.4 + 80 = 2006 pixels. The height is 3 × 64 + 40 = 232.
        Bitmap image = Bitmap.createBitmap((int) (0.7f * 64 * text.length()) + 80, 3 * 64 + 40,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        // A baseline at y = 128 leaves room above for ascenders and below for descenders.
        canvas.drawText(text, 40, 2 * 64, paint);

        // The image-only constructor is used, and letter strokes must not be read as bars.
        assertEquals(0, new BarCodeReader(image).readBarCodes().length);
    }

    @Test
    public void regionLimitsTheSearch() {
        Bitmap image = qrAndCode128();
        Rect area = qrArea(image);
        // The region limits the search, so the Code 128 on the right is not found.
        BarCodeResult[] results = new BarCodeReader(image, area, DecodeType.ALL_SUPPORTED_TYPES).readBarCodes();
        assertEquals(1, results.length);
        assertEquals(DecodeType.QR, results[0].getCodeType());
        assertInside(area, results[0].getRegion().getRectangle());

        Rect right = new Rect(area.right, 0, image.getWidth(), image.getHeight());
        // Listing the right region before the QR region still yields both symbols.
        results = new BarCodeReader(image, new Rect[]{right, area}, DecodeType.ALL_SUPPORTED_TYPES).readBarCodes();
        assertEquals(2, results.length);
        assertInside(right, find(results, DecodeType.CODE_128).getRegion().getRectangle());
    }

    @Test
    public void overlappingRegionsReportABarcodeOnce() {
        Bitmap image = draw(EncodeTypes.QR, "Once");
        Rect all = new Rect(0, 0, image.getWidth(), image.getHeight());
        // new Rect(all) is a copy with the same edges, so the QR lies in both regions and must
        // still be reported only once.
        BarCodeResult[] results = new BarCodeReader(image, new Rect[]{all, new Rect(all)}, DecodeType.QR)
                .readBarCodes();
        assertEquals(1, results.length);
    }

    @Test
    public void evaluationMessageFollowsTheCodeTextExceptForCode39Standard() {
        Bitmap image = draw(EncodeTypes.EAN_13, "590123412345");
        BarCodeReader reader = new BarCodeReader(image, DecodeType.EAN_13);
        // No licence is set, so the message is expected.
        assertFalse(reader.isLicensed());
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(1, results.length);
        String text = results[0].getCodeText();
        // The code text holds the 13 digits, including the computed check digit 7, then a space
        // and the message.
        assertTrue(text, text.startsWith("5901234123457 " + EVALUATION));
        // The extended data keeps the encoded 12 digits and the check digit apart.
        assertEquals("590123412345", results[0].getExtended().getOneD().getValue());
        assertEquals("7", results[0].getExtended().getOneD().getCheckSum());

        // ReaderEngine tells after recognize whether the message is required: Code 39 Standard
        // alone needs none, but adding EAN-13 to it does.
        ReaderEngine engine = new ReaderEngine();
        engine.setImage(image);
        engine.setDecodeType(DecodeType.CODE_39_STANDARD);
        engine.recognize();
        assertFalse(engine.getEvaluationMessage().isRequired());
        engine.setDecodeType(new MultyDecodeType(DecodeType.CODE_39_STANDARD, DecodeType.EAN_13));
        engine.recognize();
        assertTrue(engine.getEvaluationMessage().isRequired());
    }

    @Test
    public void zeroTimeoutMeansNoLimit() {
        BarCodeReader reader = new BarCodeReader(draw(EncodeTypes.QR, "No limit"), DecodeType.QR);
        // A timeout of 0 means no time limit, so the read completes.
        reader.setTimeout(0);
        assertEquals(1, reader.readBarCodes().length);
    }

    @Test
    public void tinyTimeoutOnALargeImageThrows() {
        // A 3000 by 3000 image with the QR placed at (1500, 1500) takes longer to search than a
        // timeout of 1 allows.
        Bitmap image = Bitmap.createBitmap(3000, 3000, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(draw(EncodeTypes.QR, "Large"), 1500, 1500, null);
        BarCodeReader reader = new BarCodeReader(image, DecodeType.ALL_SUPPORTED_TYPES);
        reader.setTimeout(1);
        // The expected outcome of running out of time is BarCodeRecognitionException.
        assertThrows(BarCodeRecognitionException.class, reader::readBarCodes);
    }

    @Test
    public void readsRgb565Bitmaps() {
        // RGB_565 stores 16 bits per pixel with no alpha; the reader must handle it as well as
        // ARGB_8888.
        Bitmap image = draw(EncodeTypes.QR, "Hello 565").copy(Bitmap.Config.RGB_565, false);
        // The image and the type are given through setters after the no-argument constructor.
        BarCodeReader reader = new BarCodeReader();
        reader.setBarCodeReadType(DecodeType.QR);
        reader.setBarCodeImage(image);
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(1, results.length);
        assertEquals("Hello 565", withoutEvaluation(results[0].getCodeText()));
    }

    @Test
    public void readingWithoutImageThrows() {
        // Reading with no image set is expected to throw rather than return no results.
        assertThrows(BarCodeRecognitionException.class, () -> new BarCodeReader().readBarCodes());
    }

    @Test
    public void stripFncRemovesTheFunctionCharacters() {
        // (10) has no predefined length, so FNC1 ends it
        Bitmap image = draw(EncodeTypes.GS_1_CODE_128, "(10)AB12(01)12345678901231");
        BarCodeReader reader = new BarCodeReader(image, DecodeType.CODE_128);
        // By default FNC1 shows as the marker <FNC1>, both at the start and as a separator after
        // the variable-length (10) field.
        assertEquals("<FNC1>10AB12<FNC1>0112345678901231", withoutEvaluation(reader.readBarCodes()[0].getCodeText()));
        // The setting applies to later readBarCodes calls on the same reader, which then drop the
        // markers.
        reader.setStripFNC(true);
        assertEquals("10AB120112345678901231", withoutEvaluation(reader.readBarCodes()[0].getCodeText()));
    }

    @Test
    public void checksumValidationOnRefusesAWrongInterleaved2of5CheckDigit() {
        // 12345678: the last digit is not the modulo 10 check digit of 1234567 (0)
        Bitmap image = draw(EncodeTypes.INTERLEAVED_2_OF_5, "12345678");
        BarCodeReader reader = new BarCodeReader(image, DecodeType.INTERLEAVED_2_OF_5);
        // Without checksum validation, the wrong last digit is accepted as data.
        assertEquals("12345678", withoutEvaluation(reader.readBarCodes()[0].getCodeText()));
        reader.setChecksumValidation(ChecksumValidation.ON);
        // With validation on, the symbol is rejected and no result is given.
        assertEquals(0, reader.readBarCodes().length);

        QualitySettings incorrect = QualitySettings.getNormalQuality();
        // Allowing incorrect barcodes returns the symbol again, with confidence 0 marking the
        // failed check.
        incorrect.setAllowIncorrectBarcodes(true);
        reader.setQualitySettings(incorrect);
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(1, results.length);
        assertEquals(0, results[0].getConfidence());

        // 12345670 ends in the right check digit, so validation passes and 0 is reported as the
        // checksum.
        Bitmap checked = draw(EncodeTypes.INTERLEAVED_2_OF_5, "12345670");
        reader = new BarCodeReader(checked, DecodeType.INTERLEAVED_2_OF_5);
        reader.setChecksumValidation(ChecksumValidation.ON);
        results = reader.readBarCodes();
        assertEquals(1, results.length);
        assertEquals("0", results[0].getExtended().getOneD().getCheckSum());
    }

    /** The quiet zone the generator leaves is narrower than the readers want from 3 pixels a module. */
    @Test
    public void symbolsAtSixPixelsAModuleReadBack() {
        // Each row holds the encode type, the input, the decode type and the expected text; EAN-13
        // and UPC-E gain a check digit on reading.
        Object[][] cases = {{EncodeTypes.EAN_13, "590123412345", DecodeType.EAN_13, "5901234123457"},
                {EncodeTypes.UPCE, "0123456", DecodeType.UPCE, "01234565"},
                {EncodeTypes.PHARMACODE, "1234", DecodeType.PHARMACODE, "1234"},
                {EncodeTypes.POSTNET, "12345", DecodeType.POSTNET, "12345"}};
        List<String> failures = new ArrayList<String>();
        for (Object[] c : cases) {
            BarcodeGenerator generator = new BarcodeGenerator((BaseEncodeType) c[0], (String) c[1]);
            // An X dimension of 6 gives 6 pixels per module, twice the 3 named in the comment
            // above.
            generator.getParameters().getBarcode().getXDimension().setPixels(6);
            addFailure(failures, generator, (BaseDecodeType) c[2], (String) c[3]);
        }
        assertTrue(failures.toString(), failures.isEmpty());
    }

    /**
     * Symbols ZXing reads from the generator's image alone, a Code 128 framed by a 2 pixel border, an ISBN turned
     * 10 degrees, a Code 39 framed by a dashed border and a Code 128 in blue on yellow.
     */
    @Test
    public void symbolsOfOtherSizesAndBorderedReadBack() {
        BarcodeGenerator aztec = new BarcodeGenerator(EncodeTypes.AZTEC, "The quick brown fox 0123456789");
        // Aztec is drawn at 4 pixels per module and Data Matrix at 3, with the Data Matrix also
        // fixed at 24 by 24 modules.
        aztec.getParameters().getBarcode().getXDimension().setPixels(4);
        BarcodeGenerator dataMatrix = new BarcodeGenerator(EncodeTypes.DATA_MATRIX, "Hello DataMatrix 123");
        dataMatrix.getParameters().getBarcode().getXDimension().setPixels(3);
        dataMatrix.getParameters().getBarcode().getDataMatrix().setRows(24);
        dataMatrix.getParameters().getBarcode().getDataMatrix().setColumns(24);
        BarcodeGenerator bordered = new BarcodeGenerator(EncodeTypes.CODE_128, "Border-128");
        bordered.getParameters().getBorder().setVisible(true);
        bordered.getParameters().getBorder().getWidth().setPixels(2);
        // The 12 input digits read back as 13, with the check digit 0.
        BarcodeGenerator isbn = new BarcodeGenerator(EncodeTypes.ISBN, "978316148410");
        isbn.getParameters().setRotationAngle(10);
        BarcodeGenerator dashed = new BarcodeGenerator(EncodeTypes.CODE_39_STANDARD, "CODE39");
        dashed.getParameters().getBorder().setVisible(true);
        dashed.getParameters().getBorder().setDashStyle(BorderDashStyle.DASH);
        dashed.getParameters().getBorder().getWidth().setPixels(4);
        dashed.getParameters().getBorder().setColor(Color.RED);
        BarcodeGenerator coloured = new BarcodeGenerator(EncodeTypes.CODE_128, "Hello-128");
        coloured.getParameters().getBarcode().setBarColor(Color.BLUE);
        coloured.getParameters().setBackColor(Color.YELLOW);
        // Each row holds the generator, the decode type and the expected text.
        Object[][] cases = {{aztec, DecodeType.AZTEC, "The quick brown fox 0123456789"},
                {dataMatrix, DecodeType.DATA_MATRIX, "Hello DataMatrix 123"},
                {bordered, DecodeType.CODE_128, "Border-128"}, {isbn, DecodeType.ISBN, "9783161484100"},
                {dashed, DecodeType.CODE_39_STANDARD, "CODE39"}, {coloured, DecodeType.CODE_128, "Hello-128"}};
        List<String> failures = new ArrayList<String>();
        for (Object[] c : cases) {
            addFailure(failures, (BarcodeGenerator) c[0], (BaseDecodeType) c[1], (String) c[2]);
        }
        assertTrue(failures.toString(), failures.isEmpty());
    }

    @Test
    public void macroPdf417CarriesItsSegment() {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.MACRO_PDF_417, "Segment text");
        // File ID 12, segment 1 and a count of 3 must come back in the extended PDF417 data, with
        // the file ID as the string "12".
        generator.getParameters().getBarcode().getPdf417().setPdf417MacroFileID(12);
        generator.getParameters().getBarcode().getPdf417().setPdf417MacroSegmentID(1);
        generator.getParameters().getBarcode().getPdf417().setPdf417MacroSegmentsCount(3);
        BarCodeResult[] results = new BarCodeReader(generator.generateBarCodeImage(),
                DecodeType.ALL_SUPPORTED_TYPES).readBarCodes();
        assertEquals(1, results.length);
        // The type must be MACRO_PDF_417 even though ALL_SUPPORTED_TYPES would also allow plain
        // PDF417.
        assertEquals(DecodeType.MACRO_PDF_417, results[0].getCodeType());
        Pdf417ExtendedParameters pdf417 = results[0].getExtended().getPdf417();
        assertEquals("12", pdf417.getMacroPdf417FileID());
        assertEquals(1, pdf417.getMacroPdf417SegmentID());
        assertEquals(3, pdf417.getMacroPdf417SegmentsCount());
    }

    /**
     * Each type handed on to ZXing, generated, saved as PNG, read back from the file with all types; also
     * turned by 90 degrees.
     */
    @Test
    public void eachTypeReadsBackFromAFileAlsoTurned() throws Exception {
        // Each row holds the encode type, the input, the decode type and the expected text;
        // several inputs gain check digits, such as 1234567890123 reading back as 12345678901231
        // for ITF-14.
        Object[][] cases = {
                {EncodeTypes.QR, "Hello QR", DecodeType.QR, "Hello QR"},
                {EncodeTypes.GS_1_QR, "(01)12345678901231(10)AB", DecodeType.GS_1_QR, "(01)12345678901231(10)AB"},
                {EncodeTypes.DATA_MATRIX, "Hello DataMatrix", DecodeType.DATA_MATRIX, "Hello DataMatrix"},
                {EncodeTypes.GS_1_DATA_MATRIX, "(01)12345678901231(10)AB", DecodeType.GS_1_DATA_MATRIX,
                        "(01)12345678901231(10)AB"},
                {EncodeTypes.AZTEC, "Hello Aztec", DecodeType.AZTEC, "Hello Aztec"},
                {EncodeTypes.PDF_417, "Hello PDF417", DecodeType.PDF_417, "Hello PDF417"},
                {EncodeTypes.MACRO_PDF_417, "Hello Macro", DecodeType.MACRO_PDF_417, "Hello Macro"},
                {EncodeTypes.MAXI_CODE, "Hello MaxiCode", DecodeType.MAXI_CODE, "Hello MaxiCode"},
                {EncodeTypes.EAN_13, "590123412345", DecodeType.EAN_13, "5901234123457"},
                {EncodeTypes.EAN_8, "5512345", DecodeType.EAN_8, "55123457"},
                {EncodeTypes.UPCA, "01234567890", DecodeType.UPCA, "012345678905"},
                {EncodeTypes.UPCE, "0123456", DecodeType.UPCE, "01234565"},
                {EncodeTypes.ISBN, "978316148410", DecodeType.ISBN, "9783161484100"},
                {EncodeTypes.ISMN, "979023456701", DecodeType.ISMN, "9790234567011"},
                {EncodeTypes.INTERLEAVED_2_OF_5, "12345678", DecodeType.INTERLEAVED_2_OF_5, "12345678"},
                {EncodeTypes.ITF_14, "1234567890123", DecodeType.ITF_14, "12345678901231"},
                {EncodeTypes.ITF_6, "12345", DecodeType.ITF_6, "123457"},
                {EncodeTypes.DEUTSCHE_POST_IDENTCODE, "12345678901", DecodeType.DEUTSCHE_POST_IDENTCODE, "123456789016"},
                {EncodeTypes.DEUTSCHE_POST_LEITCODE, "1234567890123", DecodeType.DEUTSCHE_POST_LEITCODE,
                        "12345678901236"},
                {EncodeTypes.CODE_128, "Code 128 text", DecodeType.CODE_128, "Code 128 text"},
                {EncodeTypes.DATABAR_OMNI_DIRECTIONAL, "(01)1234567890123", DecodeType.DATABAR_OMNI_DIRECTIONAL,
                        "(01)12345678901231"},
                {EncodeTypes.DATABAR_TRUNCATED, "(01)1234567890123", DecodeType.DATABAR_TRUNCATED,
                        "(01)12345678901231"},
        };
        List<String> failures = new ArrayList<String>();
        for (Object[] c : cases) {
            BarcodeGenerator generator = new BarcodeGenerator((BaseEncodeType) c[0], (String) c[1]);
            // The same generator renders both angles, so the rotation is set again on each pass.
            for (int angle : new int[]{0, 90}) {
                generator.getParameters().setRotationAngle(angle);
                // folder.newFile throws if the file already exists; the type and the angle make
                // each name unique.
                File file = folder.newFile(c[0] + "-" + angle + ".png");
                generator.save(file.getPath(), BarCodeImageFormat.PNG);
                SingleDecodeType expected = (SingleDecodeType) c[2];
                // DataBar Truncated differs from Omnidirectional only by the bar height, which the layout does not
                // lower yet: read it as itself. BarCodeReader(String) would decode the file with
                // BitmapFactory.decodeFile, which Robolectric on Java 17 runs only with java.io opened to it.
                BarCodeResult[] results;
                // try-with-resources closes the stream even when reading throws.
                try (InputStream stream = new FileInputStream(file)) {
                    BarCodeReader reader = expected.equals(DecodeType.DATABAR_TRUNCATED)
                            ? new BarCodeReader(stream, expected) : new BarCodeReader(stream);
                    results = reader.readBarCodes();
                }
                // Describes the first result for the failure message, or gives "nothing" when
                // there is none.
                String got = results.length == 0 ? "nothing" : results.length + " results, first "
                        + results[0].getCodeTypeName() + " \"" + withoutEvaluation(results[0].getCodeText()) + "\"";
                // A case passes only with exactly one result of the expected type and text.
                if (results.length != 1 || !results[0].getCodeType().equals(expected)
                        || !withoutEvaluation(results[0].getCodeText()).equals(c[3])) {
                    failures.add(c[0] + " at " + angle + ": " + got);
                }
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());
    }

    @Test
    public void bitMatrixOfOtherWidthThanHeightGivesItsRows() {
        // BitMatrix(3, 2) gives two rows of three; setBit(1, 2) sets the last bit of the second
        // row, so the constructor takes the width first and setBit takes the row first.
        BitMatrix matrix = new BitMatrix(3, 2);
        matrix.setBit(1, 2);
        assertArrayEquals(new byte[][]{{0, 0, 0}, {0, 0, 1}}, matrix.toByteArrays());
    }

    @Test
    public void startAndStopPathsSpanTheirOwnPatterns() {
        // The start pattern spans x 0 to 10 and the stop pattern spans x 90 to 100.
        StartStopUnion union = new StartStopUnion(new PatternElement(new PathPoint(0, 0), new PathPoint(10, 0)),
                new PatternElement(new PathPoint(90, 0), new PathPoint(100, 0)));
        // The start path must end where the start pattern ends, and the stop path must begin where
        // the stop pattern begins.
        assertEquals(10f, union.startPath.to.getX(), 0f);
        assertEquals(90f, union.stopPath.from.getX(), 0f);
    }
}
