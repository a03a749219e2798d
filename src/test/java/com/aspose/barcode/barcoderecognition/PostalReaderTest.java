/*
 * Robolectric tests that draw postal symbols, through the generator or bar by bar, and check what
 * BarCodeReader reports for them under different checksum and customer-information settings. draw
 * renders a symbol, optionally with an Australia Post encoding table. upsideDown turns an image
 * half round, and twoStateBars builds POSTNET or PLANET bars directly so that a wrong check digit
 * can be drawn. read configures a reader and returns one "type:text" line per result, so an empty
 * string means nothing was read.
 */
package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.internal.symbology.PostnetSymbology;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Postal symbols read through the first commit's PostalDecoder.
 */
@RunWith(RobolectricTestRunner.class)
public class PostalReaderTest {
    /**
     * All postal decode types at once, so each symbol must be reported as its own type and not as
     * another postal one.
     */
    private static final BaseDecodeType POSTAL = new MultyDecodeType(DecodeType.POSTNET, DecodeType.PLANET,
            DecodeType.RM_4_SCC, DecodeType.DUTCH_KIX, DecodeType.AUSTRALIA_POST, DecodeType.ONE_CODE);

    private static Bitmap draw(BaseEncodeType type, String codeText, CustomerInformationInterpretingType table) {
        BarcodeGenerator generator = new BarcodeGenerator(type, codeText);
        // With a null table the generator keeps its default Australia Post encoding table.
        if (table != null) {
            generator.getParameters().getBarcode().getAustralianPost().setAustralianPostEncodingTable(table);
        }
        return generator.generateBarCodeImage();
    }

    /** The image turned by a half turn. */
    private static Bitmap upsideDown(Bitmap image) {
        Bitmap turned = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(turned);
        // Rotating the canvas 180 degrees about the image centre before drawing turns the picture
        // upside down within a bitmap of the same size.
        canvas.rotate(180, image.getWidth() / 2f, image.getHeight() / 2f);
        canvas.drawBitmap(image, 0, 0, null);
        return turned;
    }

    /** POSTNET (or PLANET) bars of the digits as given, check digit included, between full frame bars. */
    private static Bitmap twoStateBars(String digits, boolean planet) {
        // The string starts and ends with '1', the full frame bars, around each digit's DIGIT_BARS
        // pattern; digits must be '0' to '9', since digit - '0' indexes that table.
        StringBuilder bars = new StringBuilder("1");
        for (char digit : digits.toCharArray()) {
            bars.append(PostnetSymbology.DIGIT_BARS[digit - '0']);
        }
        bars.append('1');
        // Each bar takes 6 pixels, 3 dark and 3 white, with 20 pixels of white on either side.
        Bitmap image = Bitmap.createBitmap(bars.length() * 6 + 40, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        for (int i = 0; i < bars.length(); i++) {
            // For PLANET every bar between the two frame bars swaps full and half; the != acts as
            // an exclusive or of the bar value and that swap, and the frame bars stay full for
            // both types.
            boolean full = (bars.charAt(i) == '1') != (planet && i > 0 && i < bars.length() - 1);
            // Full bars run from y 15 to 45 and half bars from 33 to 45, so all bars share the
            // bottom edge.
            canvas.drawRect(20 + i * 6, full ? 15 : 33, 23 + i * 6, 45, black);
        }
        return image;
    }

    /** The results as "type:text" lines, without the evaluation message. */
    private static String read(Bitmap image, BaseDecodeType types, ChecksumValidation validation,
            CustomerInformationInterpretingType table) {
        BarCodeReader reader = new BarCodeReader(image, types);
        // Both settings must be set before readBarCodes; a null table is passed to the reader
        // unchanged.
        reader.setChecksumValidation(validation);
        reader.setCustomerInformationInterpretingType(table);
        StringBuilder found = new StringBuilder();
        for (BarCodeResult result : reader.readBarCodes()) {
            String text = result.getCodeText();
            // From " Recognized by" on, the text is dropped when present.
            int evaluation = text.indexOf(" Recognized by");
            found.append(result.getCodeTypeName()).append(':')
                    .append(evaluation < 0 ? text : text.substring(0, evaluation)).append('\n');
        }
        return found.toString();
    }

    @Test
    public void postnetAndAustraliaPostWithCustomerInformationReadBack() {
        // The reader is built from the image alone, with no decode types given, and must still
        // report one POSTNET result.
        BarCodeReader reader = new BarCodeReader(draw(EncodeTypes.POSTNET, "12345", null));
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(1, results.length);
        assertEquals(DecodeType.POSTNET, results[0].getCodeType());
        // Only the first five characters are compared, so anything after the digits is ignored;
        // the check digit for 12345 is read apart from the text, from the extended one-dimensional
        // data.
        assertEquals("12345", results[0].getCodeText().substring(0, 5));
        assertEquals("5", results[0].getExtended().getOneD().getCheckSum());

        Bitmap australiaPost = draw(EncodeTypes.AUSTRALIA_POST, "5912345678ABCde",
                CustomerInformationInterpretingType.C_TABLE);
        // Written and read with the C table, the customer field "ABCde" comes back as text among
        // all supported types.
        assertEquals("AustraliaPost:5912345678ABCde\n", read(australiaPost, DecodeType.ALL_SUPPORTED_TYPES,
                ChecksumValidation.DEFAULT, CustomerInformationInterpretingType.C_TABLE));
    }

    @Test
    public void wrongCheckDigitRefusedUnderChecksumValidationOn() {
        // Adding 1 to the proper check digit modulo 10 always gives a wrong one, with 9 wrapping
        // to 0.
        String postnet = "12345" + (PostnetSymbology.checkDigit("12345") + 1) % 10;
        String planet = "12345678901" + (PostnetSymbology.checkDigit("12345678901") + 1) % 10;
        BaseDecodeType types = new MultyDecodeType(DecodeType.POSTNET, DecodeType.PLANET);
        // With validation ON a wrong check digit yields no result at all; with OFF the digits come
        // back as drawn, check digit included.
        assertEquals("", read(twoStateBars(postnet, false), types, ChecksumValidation.ON, null));
        assertEquals("", read(twoStateBars(planet, true), types, ChecksumValidation.ON, null));
        assertEquals("Postnet:" + postnet + "\n", read(twoStateBars(postnet, false), types, ChecksumValidation.OFF, null));
        assertEquals("Planet:" + planet + "\n", read(twoStateBars(planet, true), types, ChecksumValidation.OFF, null));
    }

    @Test
    public void customerInformationByNAndCTables() {
        Bitmap cTable = draw(EncodeTypes.AUSTRALIA_POST, "6212345678Hello Aus#",
                CustomerInformationInterpretingType.C_TABLE);
        assertEquals("AustraliaPost:6212345678Hello Aus#\n", read(cTable, DecodeType.AUSTRALIA_POST,
                ChecksumValidation.ON, CustomerInformationInterpretingType.C_TABLE));
        // The N table carries a customer field of digits only.
        Bitmap nTable = draw(EncodeTypes.AUSTRALIA_POST, "591234567887654321",
                CustomerInformationInterpretingType.N_TABLE);
        assertEquals("AustraliaPost:591234567887654321\n", read(nTable, DecodeType.AUSTRALIA_POST,
                ChecksumValidation.ON, CustomerInformationInterpretingType.N_TABLE));
        // OTHER: the bar values of the field, here "ABCde" by the C table (000 001 002 032 033) and a filler bar 3
        Bitmap other = draw(EncodeTypes.AUSTRALIA_POST, "5912345678ABCde", CustomerInformationInterpretingType.C_TABLE);
        // With OTHER the field is not read as text: its bar values follow the ten-digit head
        // 5912345678.
        assertEquals("AustraliaPost:59123456780000010020320333\n", read(other, DecodeType.AUSTRALIA_POST,
                ChecksumValidation.ON, CustomerInformationInterpretingType.OTHER));
    }

    @Test
    public void oneCodeWithRoutingCodeReadsBack() {
        // Twenty tracking digits followed by an 11-digit routing code, 31 digits in all.
        String codeText = "0123456709498765432101234567891";
        assertEquals("OneCode:" + codeText + "\n", read(draw(EncodeTypes.ONE_CODE, codeText, null),
                DecodeType.ONE_CODE, ChecksumValidation.DEFAULT, null));
    }

    @Test
    public void everyPostalTypeReadsBackUprightAndUpsideDown() {
        // Each case holds an encode type, a code text and the type name read must report.
        Object[][] cases = {
                {EncodeTypes.POSTNET, "123456789", "Postnet"},
                {EncodeTypes.PLANET, "1234567890123", "Planet"},
                {EncodeTypes.RM_4_SCC, "SN34RD1A", "RM4SCC"},
                {EncodeTypes.DUTCH_KIX, "2500GG30250", "DutchKIX"},
                {EncodeTypes.AUSTRALIA_POST, "1139987520", "AustraliaPost"},
                {EncodeTypes.ONE_CODE, "01234567094987654321", "OneCode"}};
        for (Object[] c : cases) {
            Bitmap image = draw((BaseEncodeType) c[0], (String) c[1], null);
            // Each image is read as drawn and upside down, and both must give exactly one line;
            // OTHER is the table for the Australia Post case.
            for (Bitmap turned : new Bitmap[]{image, upsideDown(image)}) {
                assertEquals(c[2] + ":" + c[1] + "\n", read(turned, POSTAL, ChecksumValidation.DEFAULT,
                        CustomerInformationInterpretingType.OTHER));
            }
        }
    }
}
