package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.internal.settings2.DotCodeSettings;
import com.aspose.barcode.internal.symbology.DotCodeSymbology;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Reading Micro QR and DotCode, the 2D types ZXing core does not read.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroQrDotCodeReaderTest {
    /**
     * read() cuts each code text at this suffix, so the assertions compare only the encoded data.
     * A text without the suffix is compared whole.
     */
    private static final String EVALUATION = " Recognized by Example Scan Kit evaluation version.";

    /**
     * ISO/IEC 18004's Micro QR example, "01234567" in version M2-L, worked out by the standard's rules: numeric mode
     * 0, count 1000, 012 345 67 as 0000001100 0101011001 1000011, terminator 00000, zero bits to the codeword:
     * data codewords 01000000 00011000 10101100 11000011 00000000, Reed-Solomon codewords 10000110 00001101
     * 00100010 10101110 00110000 (the standard's figures); placed upwards and downwards two columns at a time from
     * the bottom right, mask 01 ((i div 2 + j div 3) mod 2 = 0, the first of the highest scores, 16 x 8 + 8),
     * format information 00101 (M2-L, mask 01) with its BCH bits, masked with 100010001000101: 101000010011001.
     */
    private static final String[] MICRO_QR_M2 = {
            "1111111010101",
            "1000001011101",
            "1011101001101",
            "1011101001111",
            "1011101011100",
            "1000001010001",
            "1111111001111",
            "0000000001100",
            "1101000010001",
            "0110101010101",
            "1110011111110",
            "0001010000110",
            "1110100110111",
    };

    /**
     * Exactly one result of the requested type is required. A second detection or another type
     * fails here, before the text is checked.
     */
    private static BarCodeResult readOne(Bitmap image, SingleDecodeType type) {
        BarCodeResult[] results = new BarCodeReader(image, type).readBarCodes();
        assertEquals(1, results.length);
        assertEquals(type, results[0].getCodeType());
        return results[0];
    }

    /**
     * The text is cut at the first occurrence of the suffix, so anything after it, such as a line
     * break, is dropped too.
     */
    private static String read(Bitmap image, SingleDecodeType type) {
        String text = readOne(image, type).getCodeText();
        int evaluation = text.indexOf(EVALUATION);
        return evaluation < 0 ? text : text.substring(0, evaluation);
    }

    /** The modules, 8 pixels each, with a quiet zone of 4 modules, turned clockwise by {@code quarterTurns}. */
    private static Bitmap draw(String[] rows, int quarterTurns) {
        int size = rows.length;
        // The size adds 4 quiet modules on each side at 8 pixels per module. For the 13-module M2
        // symbol that is (13 + 8) * 8 = 168 pixels square.
        Bitmap image = Bitmap.createBitmap((size + 8) * 8, (size + 8) * 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                if (rows[row].charAt(column) == '1') {
                    int x = column;
                    int y = row;
                    // Each clockwise quarter turn maps (x, y) to (size - 1 - y, x). The grid is
                    // square, so the turned module stays inside it. For example, (0, 0) goes to
                    // (12, 0) after one turn.
                    for (int k = 0; k < quarterTurns; k++) {
                        int turned = size - 1 - y;
                        y = x;
                        x = turned;
                    }
                    // The +4 skips the quiet zone. Each module is a solid 8 x 8 square.
                    canvas.drawRect((x + 4) * 8, (y + 4) * 8, (x + 5) * 8, (y + 5) * 8, black);
                }
            }
        }
        return image;
    }

    @Test
    public void readsTheStandardsMicroQrExample() {
        // All four quarter turns are tried, so the finder pattern sits in each corner in turn.
        for (int turns = 0; turns < 4; turns++) {
            assertEquals("01234567", read(draw(MICRO_QR_M2, turns), DecodeType.MICRO_QR));
        }
    }

    @Test
    public void readsGeneratedDotCodes() {
        for (String text : new String[]{"Hello DotCode 12345", "(01)00012345678905(17)201231(10)ABC123"}) {
            BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.DOT_CODE, text);
            assertEquals(text, read(generator.generateBarCodeImage(), DecodeType.DOT_CODE));
            // The generator is reused, so the rotation is set back to 0 before the X-dimension
            // change. The third read then tests only the smaller dots.
            generator.getParameters().setRotationAngle(90);
            assertEquals(text, read(generator.generateBarCodeImage(), DecodeType.DOT_CODE));
            // dots of 3 pixels, as small as the parts of the caption's letters under them
            generator.getParameters().setRotationAngle(0);
            generator.getParameters().getBarcode().getXDimension().setPixels(3);
            assertEquals(text, read(generator.generateBarCodeImage(), DecodeType.DOT_CODE));
        }
    }

    /**
     * The encoder's dot grid drawn with round dots, 8 pixels across at 10 pixels apart, three of them wrong: within
     * what the check words repair.
     */
    @Test
    public void readsADotCodeWithDamagedDots() {
        DotCodeSettings settings = new DotCodeSettings();
        settings.setEncodeType(EncodeTypes.DOT_CODE);
        settings.setMask(-1);
        // The encoder returns one '0'/'1' string per row, split on line breaks. The width is taken
        // from the first row, so all rows must be the same length.
        String[] rows = new DotCodeSymbology(settings).encode("Damaged DotCode").split("\n");
        int height = rows.length;
        int width = rows[0].length();
        boolean[][] dots = new boolean[height][width];
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                dots[row][column] = rows[row].charAt(column) == '1';
            }
        }
        // three dot positions (row + column even) flipped: a dot missing or one too many
        for (int[] at : new int[][]{{1, 1}, {height / 2, height / 2 % 2}, {height - 2, width - 3}}) {
            dots[at[0]][at[1]] = !dots[at[0]][at[1]];
        }
        // The image has 3 dot pitches of margin on each side, at 10 pixels per pitch.
        Bitmap image = Bitmap.createBitmap((width + 6) * 10, (height + 6) * 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                if (dots[row][column]) {
                    // The centre is at +5 in the 10-pixel cell with radius 4. That gives dots 8
                    // pixels across with a 2-pixel gap between neighbours.
                    canvas.drawCircle((column + 3) * 10 + 5, (row + 3) * 10 + 5, 4, black);
                }
            }
        }
        assertEquals("Damaged DotCode", read(image, DecodeType.DOT_CODE));
        // The text alone cannot show that the flips were repaired. A reading quality below 100
        // shows the decoder corrected dots. The image is decoded a second time here.
        assertTrue("corrected", readOne(image, DecodeType.DOT_CODE).getReadingQuality() < 100);
    }
}
