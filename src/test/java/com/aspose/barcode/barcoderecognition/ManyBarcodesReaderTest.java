/*
 * Robolectric tests that paint generated barcodes onto white pages, sometimes several at once or
 * turned, and check what BarCodeReader finds there. Each test builds a Bitmap with draw, white and
 * grid and passes it to read. read turns every result into a sorted "Type: text" string, and the
 * test compares that list with the expected one. Sorting makes the comparison independent of the
 * order in which the reader reports symbols. Some tests keep the raw results to check a region's
 * angle or bounds.
 */
package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.aspose.barcode.BarCodeGenerator;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.generation.BarcodeGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Reading images that hold several barcodes, barcodes turned by any angle, and images where bars of other
 * symbols could be taken for barcodes.
 */
@RunWith(RobolectricTestRunner.class)
public class ManyBarcodesReaderTest {
    /**
     * Renders one symbol whose module width is xDimension pixels; every other layout setting is
     * the generator's default, so the bitmap holds more than the bare symbol.
     */
    private static Bitmap draw(BaseEncodeType type, String codeText, float xDimension) {
        BarcodeGenerator generator = new BarcodeGenerator(type, codeText);
        generator.getParameters().getBarcode().getXDimension().setPixels(xDimension);
        return generator.generateBarCodeImage();
    }

    /**
     * New bitmaps are fully transparent, so the white fill gives every page here the same
     * background the reader expects to see around the symbols.
     */
    private static Bitmap white(int width, int height) {
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(image).drawColor(Color.WHITE);
        return image;
    }

    /** The barcodes of {@code texts}, three in a row, 40 pixels apart. */
    private static Bitmap grid(BaseEncodeType type, List<String> texts, float xDimension) {
        List<Bitmap> symbols = new ArrayList<Bitmap>();
        // cell ends as the longest side of any symbol plus 40, so each symbol fits a square cell
        // with at least 40 white pixels before the next one; e.g. symbols of 120 x 80 and 100 x
        // 150 give max(160, 190) = 190.
        int cell = 0;
        for (String text : texts) {
            Bitmap symbol = draw(type, text, xDimension);
            symbols.add(symbol);
            cell = Math.max(cell, Math.max(symbol.getWidth(), symbol.getHeight()) + 40);
        }
        // Three columns and ceil(n / 3) rows, since (n + 2) / 3 rounds up: 9 texts give 3 rows, 4
        // texts give 2. The extra 40 is the left and top margin, so 9 texts in cells of 190 need a
        // 610 x 610 page.
        Bitmap image = white(3 * cell + 40, (texts.size() + 2) / 3 * cell + 40);
        for (int i = 0; i < symbols.size(); i++) {
            // Symbol i goes to column i % 3 and row i / 3, at the top-left of its cell; with cell
            // 190 the fifth (i = 4) lands at (230, 230).
            new Canvas(image).drawBitmap(symbols.get(i), 40 + i % 3 * cell, 40 + i / 3 * cell, null);
        }
        return image;
    }

    private static List<String> read(Bitmap image, BaseDecodeType types) {
        List<String> read = new ArrayList<String>();
        for (BarCodeResult result : new BarCodeReader(image, types).readBarCodes()) {
            // The code text is cut at the first " Recognized by", dropping whatever the reader
            // appends from there on; split leaves the text whole when the marker is absent.
            read.add(result.getCodeTypeName() + ": " + result.getCodeText().split(" Recognized by")[0]);
        }
        // Expected lists in the tests are written in this same sorted order.
        Collections.sort(read);
        return read;
    }

    /**
     * Nine texts, type + prefix + 0 to 8. With an empty type they are the code texts; with "Name:
     * " they are the strings read returns for them, already in sorted order because only the last
     * digit differs.
     */
    private static List<String> numbered(String prefix, String type) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < 9; i++) {
            texts.add(type + prefix + i);
        }
        return texts;
    }

    @Test
    public void dataMatrixIsFoundAwayFromTheCentreAndUnderItsCaption() {
        Bitmap image = white(1200, 700);
        Canvas canvas = new Canvas(image);
        // Three different types at separate places on a 1200 x 700 page, the Data Matrix low on
        // the right rather than near the centre; with ALL_SUPPORTED_TYPES each must be reported as
        // its own type and nothing more.
        canvas.drawBitmap(draw(EncodeTypes.QR, "Hello QR", 4), 60, 60, null);
        canvas.drawBitmap(draw(EncodeTypes.CODE_128, "ABC-128", 2), 500, 80, null);
        canvas.drawBitmap(draw(EncodeTypes.DATA_MATRIX, "DM text 42", 4), 850, 420, null);
        assertEquals(Arrays.asList("Code128: ABC-128", "DataMatrix: DM text 42", "QR: Hello QR"),
                read(image, DecodeType.ALL_SUPPORTED_TYPES));

        // Nine Data Matrix symbols with 2-pixel modules in a 3 x 3 grid must give nine separate
        // results, ITEM 0 to ITEM 8.
        assertEquals(numbered("ITEM ", "DataMatrix: "),
                read(grid(EncodeTypes.DATA_MATRIX, numbered("ITEM ", ""), 2), DecodeType.ALL_SUPPORTED_TYPES));

        // turned symbols beside an upright one: read in the blocks apart from it
        Bitmap page = white(1300, 420);
        Canvas pageCanvas = new Canvas(page);
        pageCanvas.drawBitmap(draw(EncodeTypes.EAN_8, "90311017", 3), 40, 40, null);
        // Each row holds an encode type, a code text, a rotation angle in degrees and an x
        // position; both turned symbols sit to the right of the upright EAN-8, all at y = 40.
        Object[][] turned = {{EncodeTypes.DATA_MATRIX, "Turned DM", 12, 400}, {EncodeTypes.CODE_128, "TURNED-128", 25,
                700}};
        for (Object[] t : turned) {
            BarcodeGenerator generator = new BarcodeGenerator((BaseEncodeType) t[0], (String) t[1]);
            generator.getParameters().getBarcode().getXDimension().setPixels(3);
            generator.getParameters().setRotationAngle((Integer) t[2]);
            // The Integer casts unbox the Object entries of the row.
            pageCanvas.drawBitmap(generator.generateBarCodeImage(), (Integer) t[3], 40, null);
        }
        assertEquals(Arrays.asList("Code128: TURNED-128", "DataMatrix: Turned DM", "EAN8: 90311017"),
                read(page, DecodeType.ALL_SUPPORTED_TYPES));

        // the deprecated generator frames the image and draws its caption above the symbol
        Bitmap framed = new BarCodeGenerator("HELLO DATAMATRIX 2024", EncodeTypes.DATA_MATRIX).renderBitmap();
        // The deprecated BarCodeGenerator takes the code text first and the type second, the
        // reverse of BarcodeGenerator; only DATA_MATRIX is requested here.
        assertEquals(Collections.singletonList("DataMatrix: HELLO DATAMATRIX 2024"),
                read(framed, DecodeType.DATA_MATRIX));
    }

    /** A symbol level with the top of a taller one 200 pixels to its left, which reads only at half its size. */
    @Test
    public void symbolBesideATallerNeighbourIsReadWithIt() {
        // A QR with 12-pixel modules and a long text, so it stands far taller than the 3-pixel
        // symbols placed beside it.
        Bitmap tall = draw(EncodeTypes.QR, "Tall neighbour QR code on the left", 12);
        // Each row holds an encode type, the type name read reports for it, and the code text.
        Object[][] others = {{EncodeTypes.DATA_MATRIX, "DataMatrix", "Band DM 1"},
                {EncodeTypes.MAXI_CODE, "MaxiCode", "Band Maxi"}, {EncodeTypes.QR, "QR", "Band small QR"}};
        for (Object[] other : others) {
            // The page is 400 pixels wider and 120 taller than the tall QR. The small symbol goes
            // 200 pixels to its right, at x = width + 260, and both tops sit at y = 60 so they
            // start level.
            Bitmap image = white(tall.getWidth() + 400, tall.getHeight() + 120);
            Canvas canvas = new Canvas(image);
            canvas.drawBitmap(tall, 60, 60, null);
            canvas.drawBitmap(draw((BaseEncodeType) other[0], (String) other[2], 3), tall.getWidth() + 260, 60, null);
            // The expected pair is already sorted: DataMatrix and MaxiCode come before QR, and
            // "QR: Band" before "QR: Tall" since B < T.
            assertEquals(Arrays.asList(other[1] + ": " + other[2], "QR: Tall neighbour QR code on the left"),
                    read(image, DecodeType.ALL_SUPPORTED_TYPES));
        }
    }

    @Test
    public void identicalBarcodesAtDifferentPlacesAreDifferentResults() {
        // Nine copies of one text must give nine results, so results are told apart by where they
        // are and not by their text alone.
        assertEquals(Collections.nCopies(9, "QR: Same QR"),
                read(grid(EncodeTypes.QR, Collections.nCopies(9, "Same QR"), 3), DecodeType.ALL_SUPPORTED_TYPES));
        // The same holds for a linear type with 2-pixel modules.
        assertEquals(Collections.nCopies(9, "Code128: SAME-128"), read(grid(EncodeTypes.CODE_128,
                Collections.nCopies(9, "SAME-128"), 2), DecodeType.ALL_SUPPORTED_TYPES));
    }

    @Test
    public void linearBarcodesSideBySideAreCutAtTheirQuietZones() {
        List<String> texts = numbered("C39-", "");
        // Nine Code 39 symbols three to a row, with at least 40 white pixels between them, must
        // come back as nine separate results rather than as one long run of bars.
        assertEquals(numbered("C39-", "Code39Standard: "),
                read(grid(EncodeTypes.CODE_39_STANDARD, texts, 2), DecodeType.ALL_SUPPORTED_TYPES));
    }

    /** Code 128 through ZXing core, Code 39 through the table-driven readers. */
    @Test
    public void linearBarcodeAtAnAngleBesideAQrReadsWithThatAngle() {
        // Each case holds an encode type, a code text, the type name read reports, and the
        // rotation in degrees.
        Object[][] cases = {{EncodeTypes.CODE_128, "ANGLE-128", "Code128", 30}, {EncodeTypes.CODE_128, "ANGLE-128",
                "Code128", 60}, {EncodeTypes.CODE_39_STANDARD, "C39-ANGLE", "Code39Standard", 25}};
        for (Object[] c : cases) {
            Bitmap symbol = draw((BaseEncodeType) c[0], (String) c[1], 3);
            int degrees = (Integer) c[3];
            // The page side is the symbol's diagonal plus 240, so the symbol turned about the page
            // centre stays inside at any angle; a 300 x 100 symbol gives 316 + 240 = 556.
            int size = (int) Math.hypot(symbol.getWidth(), symbol.getHeight()) + 240;
            Bitmap image = white(size, size);
            Canvas canvas = new Canvas(image);
            // The QR sits in the top-left corner, clear of the turned symbol in the middle.
            canvas.drawBitmap(draw(EncodeTypes.QR, "Hello QR", 3), 10, 10, null);
            Matrix turn = new Matrix();
            // The matrix moves the symbol's centre to the origin, rotates it there, then moves it
            // to the page centre; postTranslate and postRotate apply the steps in the order
            // written.
            turn.postTranslate(-symbol.getWidth() / 2f, -symbol.getHeight() / 2f);
            turn.postRotate(degrees);
            turn.postTranslate(size / 2f, size / 2f);
            Paint smooth = new Paint();
            // Filtering smooths the edges of the turned bars instead of leaving nearest-pixel
            // steps.
            smooth.setFilterBitmap(true);
            canvas.drawBitmap(symbol, turn, smooth);
            // A separate run keeps the raw results so their region angles can be checked, since
            // read returns only strings.
            BarCodeResult[] results = new BarCodeReader(image, DecodeType.ALL_SUPPORTED_TYPES).readBarCodes();
            List<String> read = read(image, DecodeType.ALL_SUPPORTED_TYPES);
            assertEquals(Arrays.asList(c[2] + ": " + c[1], "QR: Hello QR"), read);
            for (BarCodeResult result : results) {
                // Only the linear symbol's angle is checked, within 3 degrees of the drawn
                // rotation.
                if (!result.getCodeType().equals(DecodeType.QR)) {
                    assertEquals(degrees, result.getRegion().getAngle(), 3.0);
                }
            }
        }
    }

    /** ZXing reads a MaxiCode as the one dark thing of what it is given: here, within a page. */
    @Test
    public void maxiCodeIsFoundOnAPage() {
        Bitmap image = white(1700, 900);
        Bitmap maxiCode = new BarcodeGenerator(EncodeTypes.MAXI_CODE, "Hello MaxiCode").generateBarCodeImage();
        // A generator-default MaxiCode is drawn off-centre on a page far larger than itself, and
        // only MAXI_CODE is requested.
        new Canvas(image).drawBitmap(maxiCode, 900, 220, null);
        assertEquals(Collections.singletonList("MaxiCode: Hello MaxiCode"), read(image, DecodeType.MAXI_CODE));
    }

    /** Two-dimensional, stacked and postal symbols turned by the generator between the quarter turns. */
    @Test
    public void symbolsTurnedBetweenTheQuarterTurnsReadWithTheirAngle() {
        // Each case holds an encode type, a code text and the single decode type to read it with.
        // Every symbol is drawn with 3-pixel modules and turned 25 degrees by the generator.
        Object[][] cases = {{EncodeTypes.DATA_MATRIX, "Hello DataMatrix", DecodeType.DATA_MATRIX},
                {EncodeTypes.AZTEC, "Hello Aztec", DecodeType.AZTEC}, {EncodeTypes.MAXI_CODE, "Hello MaxiCode",
                DecodeType.MAXI_CODE}, {EncodeTypes.PDF_417, "Hello PDF417", DecodeType.PDF_417},
                {EncodeTypes.MICRO_PDF_417, "Hello Micro", DecodeType.MICRO_PDF_417}, {EncodeTypes.DATABAR_STACKED,
                "(01)09521234543213", DecodeType.DATABAR_STACKED}, {EncodeTypes.POSTNET, "12345",
                DecodeType.POSTNET}, {EncodeTypes.DOT_CODE, "Hello DotCode", DecodeType.DOT_CODE}};
        // Failures are gathered instead of asserted at once, so one run names every type that
        // fails, with what was read and at which angle.
        List<String> failures = new ArrayList<String>();
        for (Object[] c : cases) {
            BarcodeGenerator generator = new BarcodeGenerator((BaseEncodeType) c[0], (String) c[1]);
            generator.getParameters().getBarcode().getXDimension().setPixels(3);
            generator.getParameters().setRotationAngle(25);
            BarCodeResult[] results = new BarCodeReader(generator.generateBarCodeImage(),
                    (BaseDecodeType) c[2]).readBarCodes();
            // A case fails when there is not exactly one result, its text without the suffix
            // differs, or its angle is more than 5 degrees from 25.
            if (results.length != 1 || !results[0].getCodeText().split(" Recognized by")[0].equals(c[1])
                    || Math.abs(results[0].getRegion().getAngle() - 25) > 5) {
                List<String> read = new ArrayList<String>();
                for (BarCodeResult result : results) {
                    read.add(result.getCodeText() + " at " + result.getRegion().getAngle());
                }
                failures.add(c[1] + ": " + read);
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());
    }

    /** Bars of symbols that have no decode type, in runs like a Pharmacode's, are no Pharmacode. */
    @Test
    public void barsOfOtherSymbolsAreNoPharmacode() {
        // Code 16K, Codablock F and DataBar Expanded images must give no result even with every
        // supported type enabled, so no reader, a Pharmacode one included, may claim their bars.
        assertEquals(Collections.emptyList(), read(draw(EncodeTypes.CODE_16_K, "Code16K text", 2),
                DecodeType.ALL_SUPPORTED_TYPES));
        assertEquals(Collections.emptyList(), read(draw(EncodeTypes.CODABLOCK_F, "Codablock text", 2),
                DecodeType.ALL_SUPPORTED_TYPES));
        assertEquals(Collections.emptyList(), read(draw(EncodeTypes.DATABAR_EXPANDED,
                "(01)12345678901231(10)ABC", 2), DecodeType.ALL_SUPPORTED_TYPES));
    }

    @Test
    public void planetIsReadOnceInItsOwnDirection() {
        // A single result is required, so reading the bars in the opposite direction must not add
        // a second one.
        assertEquals(Collections.singletonList("Planet: 98765432109"),
                read(draw(EncodeTypes.PLANET, "98765432109", 2), DecodeType.PLANET));
    }

    @Test
    public void qrRegionEnclosesItsDarkModules() {
        Bitmap image = draw(EncodeTypes.QR, "Hello QR", 4);
        // left and top start at the far edges and right at 0, so the first dark pixel sets all
        // three; right is exclusive, one past the last dark column.
        int left = image.getWidth();
        int right = 0;
        int top = image.getHeight();
        for (int y = 0; y < image.getWidth(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // A pixel is dark when its red channel is below 128, the middle of 0 to 255.
                if (Color.red(image.getPixel(x, y)) < 128) {
                    left = Math.min(left, x);
                    right = Math.max(right, x + 1);
                    top = Math.min(top, y);
                }
            }
        }
        // the square of dark modules, the evaluation caption under it left aside
        Rect dark = new Rect(left, top, right, top + right - left);
        // The rectangle of the first QR result.
        Rect region = new BarCodeReader(image, DecodeType.QR).readBarCodes()[0].getRegion().getRectangle();
        // Each edge may be off by at most 4 pixels, one module at the module width of 4 used here.
        assertTrue(region + " around " + dark, Math.abs(region.left - dark.left) <= 4
                && Math.abs(region.top - dark.top) <= 4 && Math.abs(region.right - dark.right) <= 4
                && Math.abs(region.bottom - dark.bottom) <= 4);
    }
}
