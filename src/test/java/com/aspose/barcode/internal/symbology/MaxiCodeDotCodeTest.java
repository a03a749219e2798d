/*
 * Encodes MaxiCode and DotCode into text rows and checks their geometry. MaxiCode rows are fed
 * straight into ZXing's MaxiCode decoder as a bit grid. DotCode rows are checked for their
 * checkerboard dot layout and for how the mask setting changes and limits the output.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.settings2.MaxiCodeSettings;
import com.aspose.barcode.internal.settings2.DotCodeSettings;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class MaxiCodeDotCodeTest {
    /**
     * Sets only the encode type and a mode number, then returns the '\n'-separated rows.
     */
    private static String maxiCode(int mode, String text) {
        MaxiCodeSettings settings = new MaxiCodeSettings();
        settings.setEncodeType(EncodeTypes.MAXI_CODE);
        settings.setEncodeMode(mode);
        return new MaxiCodeSymbology(settings).encode(text);
    }

    @Test
    public void maxiCodeMode4ReadsBackWithoutCorrections() throws Exception {
        String[] rows = maxiCode(4, "MaxiCode 1234").split("\n");
        assertEquals(33, rows.length);
        // MaxiCode's fixed 30 by 33 module grid; the decoder reads it directly, with no image or
        // locator search.
        BitMatrix grid = new BitMatrix(30, 33);
        for (int y = 0; y < rows.length; y++) {
            // odd rows start with ':' (half a module to the right)
            String row = rows[y].startsWith(":") ? rows[y].substring(1) : rows[y];
            // The marker must appear exactly on odd rows, and stripping it must leave every row 30
            // modules.
            assertEquals(y % 2 == 1, rows[y].startsWith(":"));
            assertEquals(30, row.length());
            for (int x = 0; x < 30; x++) {
                if (row.charAt(x) == '1') {
                    grid.set(x, y);
                }
            }
        }
        DecoderResult result = new Decoder().decode(grid);
        assertEquals("MaxiCode 1234", result.getText());
        // The decoder reports the mode as its EC level, and zero corrected errors means every
        // codeword came out exactly as written.
        assertEquals("4", result.getECLevel());
        assertEquals(Integer.valueOf(0), result.getErrorsCorrected());
    }

    @Test
    public void maxiCodeMode2RefusesABadPostalCode() {
        // Mode 2 takes a numeric postal code, so letters in it are refused; 7 is not accepted as a
        // mode at all.
        assertThrows(BarCodeException.class, () -> maxiCode(2, "12AB5\u001d840\u001d001\u001dTEXT"));
        assertThrows(BarCodeException.class, () -> maxiCode(7, "TEXT"));
    }

    private static String dotCode(int mask, String text) {
        DotCodeSettings settings = new DotCodeSettings();
        settings.setEncodeType(EncodeTypes.DOT_CODE);
        settings.setMask(mask);
        return new DotCodeSymbology(settings).encode(text);
    }

    @Test
    public void dotCodePlacesDotsOnItsCheckerboardAndChoosesAMask() {
        String[] rows = dotCode(-1, "DotCode 2024").split("\n");
        int height = rows.length;
        int width = rows[0].length();
        // Height plus width of a DotCode symbol must be odd.
        assertEquals(1, (height + width) % 2);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (rows[y].charAt(x) == '1') {
                    // Dots may stand only on cells where x + y is even.
                    assertEquals(0, (x + y) % 2);
                }
            }
        }
        // Masks 0 and 1 must give different output for the same text, while mask 4 is refused.
        assertNotEquals(dotCode(0, "DotCode 2024"), dotCode(1, "DotCode 2024"));
        assertTrue(String.join("\n", rows).contains("1"));
        assertThrows(BarCodeException.class, () -> dotCode(4, "DotCode 2024"));
    }
}
