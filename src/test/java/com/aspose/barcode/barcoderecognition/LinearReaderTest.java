/*
 * Checks the table-driven linear readers and Pharmacode against symbols drawn by BarcodeGenerator.
 * The helpers draw a symbol to a Bitmap and read it with one decode type and a chosen
 * ChecksumValidation. They return the code texts without the " Recognized by " suffix and assert
 * that every result has the requested type. The tests cover check-character handling under ON, OFF
 * and DEFAULT, Code 39 full-ASCII shift pairs, Codabar start and stop characters, symbols turned
 * 10 degrees, a page read with every type, and a round trip through PNG files at 0 and 90 degrees.
 */
package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.aspose.barcode.BarCodeImageFormat;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.CodabarSymbol;
import com.aspose.barcode.EnableChecksum;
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
 * The table-driven linear readers (Code 39, Codabar, Code 11, the 2 of 5 family, MSI, PZN) and Pharmacode,
 * reading images the library's own BarcodeGenerator drew.
 */
@RunWith(RobolectricTestRunner.class)
public class LinearReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Uses the generator's default parameters, with no rotation or checksum settings changed.
     */
    private static Bitmap draw(BaseEncodeType type, String codeText) {
        return new BarcodeGenerator(type, codeText).generateBarCodeImage();
    }

    /** The code texts read, without the evaluation message. */
    private static List<String> read(Bitmap image, SingleDecodeType type, ChecksumValidation validation) {
        // The image is read with the single requested type only.
        BarCodeReader reader = new BarCodeReader(image, type);
        reader.setChecksumValidation(validation);
        List<String> texts = new ArrayList<String>();
        for (BarCodeResult result : reader.readBarCodes()) {
            // Any result of another type fails the test at once.
            assertEquals(type, result.getCodeType());
            String text = result.getCodeText();
            int evaluation = text.indexOf(" Recognized by ");
            // Cuts the code text at the evaluation message; a text without it is kept whole.
            texts.add(evaluation < 0 ? text : text.substring(0, evaluation));
        }
        return texts;
    }

    private static List<String> read(Bitmap image, SingleDecodeType type) {
        // With DEFAULT the reader decides per symbology: below, Code 39 is not verified while MSI
        // is.
        return read(image, type, ChecksumValidation.DEFAULT);
    }

    /**
     * Builds an ArrayList so assertEquals can compare it element by element with the list from
     * read; with no arguments it gives the empty list expected when nothing is read.
     */
    private static List<String> list(String... texts) {
        List<String> list = new ArrayList<String>();
        for (String text : texts) {
            list.add(text);
        }
        return list;
    }

    @Test
    public void code39StandardAndMsiReadBack() {
        // The Code 39 text, including the space and hyphen, comes back unchanged, with no check
        // character added.
        assertEquals(list("CODE 39-TEXT"), read(draw(EncodeTypes.CODE_39_STANDARD, "CODE 39-TEXT"),
                DecodeType.CODE_39_STANDARD));
        // the MSI check digit (on by default) follows the digits
        assertEquals(list("12345674"), read(draw(EncodeTypes.MSI, "1234567"), DecodeType.MSI));
    }

    @Test
    public void damagedCheckCharacterIsRefusedWithOnAndReturnedWithOff() {
        // the modulo 43 check character of ABC is X, not 1
        Bitmap code39 = draw(EncodeTypes.CODE_39_STANDARD, "ABC1");
        // With ON the last character is taken as the modulo 43 check, and since 1 does not match,
        // the symbol is refused.
        assertEquals(list(), read(code39, DecodeType.CODE_39_STANDARD, ChecksumValidation.ON));
        assertEquals(list("ABC1"), read(code39, DecodeType.CODE_39_STANDARD, ChecksumValidation.OFF));
        // optional in Code 39: not verified by default
        assertEquals(list("ABC1"), read(code39, DecodeType.CODE_39_STANDARD));
        // A correct check character passes ON and stays in the returned text.
        assertEquals(list("ABCX"), read(draw(EncodeTypes.CODE_39_STANDARD, "ABCX"), DecodeType.CODE_39_STANDARD,
                ChecksumValidation.ON));

        // the MSI check digit of 1234567 is 4, not 0; required in MSI, so verified by default too
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.MSI, "12345670");
        // Checksum generation is off, so the drawn symbol carries the given 12345670 with its
        // wrong final digit instead of an appended check digit.
        generator.getParameters().getBarcode().setChecksumEnabled(EnableChecksum.NO);
        Bitmap msi = generator.generateBarCodeImage();
        assertEquals(list(), read(msi, DecodeType.MSI, ChecksumValidation.ON));
        // For MSI, DEFAULT refuses the wrong digit just as ON does.
        assertEquals(list(), read(msi, DecodeType.MSI));
        // Only OFF returns the digits as drawn.
        assertEquals(list("12345670"), read(msi, DecodeType.MSI, ChecksumValidation.OFF));
    }

    @Test
    public void code39ExtendedDecodesFullAscii() {
        String text = "Full ASCII: a+b=c; $5 @ 100%";
        Bitmap image = draw(EncodeTypes.CODE_39_EXTENDED, text);
        // Lower case letters, spaces and the punctuation must all come back through the shift
        // pairs.
        assertEquals(list(text), read(image, DecodeType.CODE_39_EXTENDED));
        // the same symbol read as Code 39 Standard: the shift pairs as they are
        assertEquals(list("+A+B"), read(draw(EncodeTypes.CODE_39_EXTENDED, "ab"), DecodeType.CODE_39_STANDARD));
    }

    @Test
    public void codabarKeepsItsStartAndStopCharacters() {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.CODABAR, "40156-3$");
        generator.getParameters().getBarcode().getCodabar().setCodabarStartSymbol(CodabarSymbol.C);
        generator.getParameters().getBarcode().getCodabar().setCodabarStopSymbol(CodabarSymbol.D);
        // The start and stop characters chosen in the generator appear at both ends of the read
        // text.
        assertEquals(list("C40156-3$D"), read(generator.generateBarCodeImage(), DecodeType.CODABAR));
    }

    @Test
    public void pharmacodeReadsBack() {
        // Pharmacode has no check digit, so the number read equals the one drawn.
        assertEquals(list("1234"), read(draw(EncodeTypes.PHARMACODE, "1234"), DecodeType.PHARMACODE));
        assertEquals(list("131070"), read(draw(EncodeTypes.PHARMACODE, "131070"), DecodeType.PHARMACODE));
    }

    /**
     * Turned 10 degrees, rows across the slanted bars of these small symbols take in their caption, and some such
     * readings pass the check digit: each symbol gives its own text, once. Read with every type on a page, the caption
     * of a Standard 2 of 5, upside down in a view that straightens it, is no UPC-E.
     */
    @Test
    public void eanTurnedTenDegreesGivesItsOwnTextOnce() {
        BarcodeGenerator ean8 = new BarcodeGenerator(EncodeTypes.EAN_8, "9638507");
        ean8.getParameters().setRotationAngle(10);
        BarcodeGenerator ean13 = new BarcodeGenerator(EncodeTypes.EAN_13, "590123412345");
        ean13.getParameters().setRotationAngle(10);
        // Both EAN results carry the appended check digit: 4 for EAN-8 and 7 for EAN-13, each read
        // once despite the rotation.
        assertEquals(list("96385074"), read(ean8.generateBarCodeImage(), DecodeType.EAN_8));
        assertEquals(list("5901234123457"), read(ean13.generateBarCodeImage(), DecodeType.EAN_13));

        BarcodeGenerator standard = new BarcodeGenerator(EncodeTypes.STANDARD_2_OF_5, "9876543");
        // A 6-pixel X dimension makes the symbol large.
        standard.getParameters().getBarcode().getXDimension().setPixels(6);
        standard.getParameters().setRotationAngle(10);
        Bitmap symbol = standard.generateBarCodeImage();
        // The page adds 40 pixels of white above, below and to the left of the symbol and 191 to
        // its right.
        Bitmap page = Bitmap.createBitmap(symbol.getWidth() + 231, symbol.getHeight() + 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(symbol, 40, 40, null);
        // No type is given, so every reader runs on the page, and the single result shows that no
        // other type, such as UPC-E, reports the caption.
        BarCodeResult[] results = new BarCodeReader(page).readBarCodes();
        assertEquals(1, results.length);
        assertEquals(DecodeType.STANDARD_2_OF_5, results[0].getCodeType());
        // Splitting on " Recognized by" keeps the text before the evaluation message.
        assertEquals("9876543", results[0].getCodeText().split(" Recognized by")[0]);
    }

    /** Each type generated, saved as PNG and read back from the file, also turned by 90 degrees. */
    @Test
    public void eachTypeReadsBackFromAFileAlsoTurned() throws Exception {
        // The expected texts show what the readers add: check digits for PZN, MSI and OPC, A at
        // both ends for Codabar, and a leading 0 for Italian Post 25.
        Object[][] cases = {
                {EncodeTypes.CODE_39_STANDARD, "ABC-123", DecodeType.CODE_39_STANDARD, "ABC-123"},
                {EncodeTypes.CODE_39_EXTENDED, "Code39 ext", DecodeType.CODE_39_EXTENDED, "Code39 ext"},
                {EncodeTypes.PZN, "123456", DecodeType.PZN, "1234562"},
                {EncodeTypes.CODABAR, "12345", DecodeType.CODABAR, "A12345A"},
                {EncodeTypes.CODE_11, "123-45", DecodeType.CODE_11, "123-45"},
                {EncodeTypes.MATRIX_2_OF_5, "12345", DecodeType.MATRIX_2_OF_5, "12345"},
                {EncodeTypes.STANDARD_2_OF_5, "12345", DecodeType.STANDARD_2_OF_5, "12345"},
                {EncodeTypes.IATA_2_OF_5, "12345", DecodeType.IATA_2_OF_5, "12345"},
                {EncodeTypes.DATA_LOGIC_2_OF_5, "12345", DecodeType.DATA_LOGIC_2_OF_5, "12345"},
                {EncodeTypes.ITALIAN_POST_25, "1234567", DecodeType.ITALIAN_POST_25, "01234567"},
                {EncodeTypes.MSI, "1234", DecodeType.MSI, "12344"},
                {EncodeTypes.OPC, "123456789", DecodeType.OPC, "1234567897"},
                {EncodeTypes.PHARMACODE, "555", DecodeType.PHARMACODE, "555"},
        };
        List<String> failures = new ArrayList<String>();
        for (Object[] c : cases) {
            BarcodeGenerator generator = new BarcodeGenerator((BaseEncodeType) c[0], (String) c[1]);
            for (int angle : new int[]{0, 90}) {
                generator.getParameters().setRotationAngle(angle);
                // The file name uses the encode type, so each case and angle gets a distinct file.
                File file = folder.newFile(c[0] + "-" + angle + ".png");
                generator.save(file.getPath(), BarCodeImageFormat.PNG);
                BarCodeResult[] results;
                try (InputStream stream = new FileInputStream(file)) {
                    // Unlike the extended test, each file is read with only the expected decode
                    // type.
                    results = new BarCodeReader(stream, (SingleDecodeType) c[2]).readBarCodes();
                }
                // Describes what was read, for the failure message, before the checks run.
                String got = results.length == 0 ? "nothing" : results.length + " results, first "
                        + results[0].getCodeTypeName() + " \"" + results[0].getCodeText() + "\"";
                if (results.length != 1 || !results[0].getCodeType().equals(c[2])
                        || !results[0].getCodeText().startsWith((String) c[3])) {
                    failures.add(c[0] + " at " + angle + ": " + got);
                }
            }
        }
        // All failing types and angles appear in one assertion message.
        assertTrue(failures.toString(), failures.isEmpty());
    }
}
