/*
 * Checks that the stacked and DataBar symbols drawn by BarcodeGenerator read back with the right
 * type and text. Each symbol goes to BarCodeReader either straight as a Bitmap or through a PNG
 * file in a temporary folder. The code texts are compared after the " Recognized by " suffix is
 * cut off. One test repaints a module of a DataBar Limited symbol so that validation refuses it,
 * while reading with validation off still returns the text.
 */
package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.aspose.barcode.BarCodeImageFormat;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.generation.BarcodeGenerator;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The symbols read bar by bar (ExtendedDecoder): MicroPDF417, Compact PDF417, DataBar Limited, Stacked and Stacked
 * Omnidirectional, drawn by the library's BarcodeGenerator.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtendedReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Keeps only the text before " Recognized by ", so "Hello Micro Recognized by ..." gives
     * "Hello Micro"; text without that marker is returned whole.
     */
    private static String codeText(BarCodeResult result) {
        String text = result.getCodeText();
        int at = text.indexOf(" Recognized by ");
        return at < 0 ? text : text.substring(0, at);
    }

    /**
     * Asserts exactly one result, so callers can use the first entry directly.
     */
    private static BarCodeResult readOne(Bitmap image, BaseDecodeType... types) {
        BarCodeResult[] results = new BarCodeReader(image, types).readBarCodes();
        assertEquals(1, results.length);
        return results[0];
    }

    /** Each type generated, saved as PNG and read back from the file with all types, also turned by 90 degrees. */
    @Test
    public void eachTypeReadsBackFromAFile() throws Exception {
        // Each row holds the encode type, the input text, the expected decode type and the
        // expected text; the DataBar rows expect the check digit 1 after the 13 digits.
        Object[][] cases = {
                {EncodeTypes.MICRO_PDF_417, "Hello Micro", DecodeType.MICRO_PDF_417, "Hello Micro"},
                {EncodeTypes.PDF_417, "Hello Compact", DecodeType.COMPACT_PDF_417, "Hello Compact"},
                {EncodeTypes.DATABAR_LIMITED, "(01)1234567890123", DecodeType.DATABAR_LIMITED, "(01)12345678901231"},
                {EncodeTypes.DATABAR_STACKED, "(01)1234567890123", DecodeType.DATABAR_STACKED, "(01)12345678901231"},
                {EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL, "(01)1234567890123",
                        DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, "(01)12345678901231"},
        };
        // Failures are gathered rather than asserted at once, so one run reports every failing
        // type and angle.
        List<String> failures = new ArrayList<String>();
        for (Object[] c : cases) {
            BarcodeGenerator generator = new BarcodeGenerator((BaseEncodeType) c[0], (String) c[1]);
            // Compact PDF417 comes from the PDF417 encoder with truncation on; the other rows set
            // the flag to false.
            generator.getParameters().getBarcode().getPdf417().setPdf417Truncate(c[2] == DecodeType.COMPACT_PDF_417);
            for (int angle : new int[]{0, 90}) {
                generator.getParameters().setRotationAngle(angle);
                // The name joins decode type and angle, so each case gets its own file in the
                // temporary folder.
                File file = folder.newFile(c[2] + "-" + angle + ".png");
                generator.save(file.getPath(), BarCodeImageFormat.PNG);
                BarCodeResult[] results;
                try (InputStream stream = new FileInputStream(file)) {
                    // No decode types are given, so every type is tried, and a symbol also claimed
                    // by another type fails the count or type check.
                    results = new BarCodeReader(stream).readBarCodes();
                }
                if (results.length != 1 || !results[0].getCodeType().equals(c[2])
                        || !codeText(results[0]).equals(c[3])) {
                    // The message names the result count and, when there is one, the first
                    // result's type and text.
                    failures.add(c[2] + " at " + angle + ": " + results.length + " results"
                            + (results.length == 0 ? "" : ", first " + results[0].getCodeTypeName() + " \""
                            + codeText(results[0]) + "\""));
                }
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());
    }

    /**
     * Numeric Compaction (20 digits), Byte Compaction (the 14 UTF-8 bytes of 7 letters: two groups of 6 bytes in 5
     * codewords and two single bytes), Text Compaction.
     */
    @Test
    public void microPdf417WithNumericAndByteCompaction() {
        // Twenty digits, seven non-ASCII letters and five ASCII letters, so the encoder needs
        // numeric, byte and text compaction.
        String text = "12345678901234567890\u00e4\u00f6\u00fc\u00c4\u00d6\u00dc\u00dfHello";
        Bitmap image = new BarcodeGenerator(EncodeTypes.MICRO_PDF_417, text).generateBarCodeImage();
        BarCodeResult result = readOne(image, DecodeType.MICRO_PDF_417);
        assertEquals(DecodeType.MICRO_PDF_417, result.getCodeType());
        assertEquals(text, codeText(result));
    }

    /** The check character changed: its first element two modules wide or more gives a module to the next one. */
    @Test
    public void dataBarLimitedWithAWrongCheckIsRefusedWhenValidating() {
        Bitmap image = new BarcodeGenerator(EncodeTypes.DATABAR_LIMITED, "(01)1234567890123")
                .generateBarCodeImage().copy(Bitmap.Config.ARGB_8888, true);
        // Finds the first row with a dark pixel, the top of the bars.
        int y = 0;
        while (!hasDark(image, y)) {
            y++;
        }
        // Moves four rows down so the scan crosses the bars below their top edge.
        y += 4;
        // run k starts at edges[k]; run 0 is the left guard bar (symbol element 1), runs 15-28 the check character
        List<Integer> edges = new ArrayList<Integer>();
        for (int x = 0; x < image.getWidth(); x++) {
            // While the list size is even the scan looks for a dark pixel, and while it is odd for
            // a light one, so even entries start dark runs and odd entries start light runs.
            if (dark(image, x, y) != (edges.size() % 2 == 1)) {
                edges.add(x);
            }
        }
        // The left guard bar's width is taken as one module.
        int module = edges.get(1) - edges.get(0);
        // Starting at run 15, the first element of the check character, this finds the first run
        // at least two modules wide.
        int k = 15;
        while (edges.get(k + 1) - edges.get(k) < 2 * module) {
            k++;
        }
        // The last module of run k takes the colour of run k+1: an odd run is light, so it is
        // painted black, and run k loses a module to the next run.
        for (int x = edges.get(k + 1) - module; x < edges.get(k + 1); x++) {
            for (int row = 0; row < image.getHeight(); row++) {
                // Only rows where the guard bar's first column is dark are painted, which keeps
                // the change within the bar height.
                if (dark(image, edges.get(0), row)) {
                    image.setPixel(x, row, k % 2 == 1 ? Color.BLACK : Color.WHITE);
                }
            }
        }
        BarCodeReader reader = new BarCodeReader(image, DecodeType.DATABAR_LIMITED);
        reader.setChecksumValidation(ChecksumValidation.ON);
        // With validation on, the altered check character makes the reader return nothing.
        assertEquals(0, reader.readBarCodes().length);
        reader.setChecksumValidation(ChecksumValidation.OFF);
        // The same reader with validation off returns the text, with the check digit the generator
        // drew.
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(1, results.length);
        assertEquals("(01)12345678901231", codeText(results[0]));
    }

    private static boolean dark(Bitmap image, int x, int y) {
        // A pixel counts as dark when its red channel is below 128.
        return Color.red(image.getPixel(x, y)) < 128;
    }

    private static boolean hasDark(Bitmap image, int y) {
        for (int x = 0; x < image.getWidth(); x++) {
            if (dark(image, x, y)) {
                return true;
            }
        }
        return false;
    }
}
