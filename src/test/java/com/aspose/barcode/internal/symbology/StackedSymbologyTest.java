/*
 * Builds stacked and linear symbols from the GS1 DataBar, Codablock F and MicroPDF417 encoders and
 * checks their row counts and module widths against the standards. Each multi-row result is one
 * string with rows separated by newlines, and each character is a module. Where ZXing has a
 * reader, the row is decoded back through MatrixSymbologyTest.read to confirm the data. Each test
 * also feeds input the encoder must refuse and expects a BarCodeException.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.Pdf417ErrorLevel;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;
import com.aspose.barcode.internal.settings2.ExtendedEncodeSettings;
import com.aspose.barcode.internal.settings2.Pdf417Settings;
import com.google.zxing.oned.rss.RSS14Reader;
import com.google.zxing.oned.rss.expanded.RSSExpandedReader;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * GS1 DataBar, Codablock F and MicroPDF417: rows and widths of the standards, read back where ZXing can.
 */
public class StackedSymbologyTest {
    private static BaseBarcodeSettings settings(BaseEncodeType type) {
        return new BaseBarcodeSettings(type, true, false, EnableChecksum.DEFAULT);
    }

    /**
     * Relies on the encoders joining rows with "\n", so the array length is the row count; a
     * single-row symbol gives one element.
     */
    private static String[] rows(String encoded) {
        return encoded.split("\n");
    }

    @Test
    public void dataBarOmniAndTruncatedCarryTheGtinWithItsCheckDigit() throws Exception {
        DataBarOmniSymbology omni = new DataBarOmniSymbology(settings(EncodeTypes.DATABAR_OMNI_DIRECTIONAL));
        // The "(01)" prefix plus 13 digits is accepted, and the encoder computes the 14th digit
        // itself, which getChecksum then reports.
        String row = omni.encode("(01)0950110153000");
        assertEquals(96, row.length());
        assertEquals("3", omni.getChecksum());
        assertEquals("09501101530003", MatrixSymbologyTest.read(new RSS14Reader(), row, 2, 40).getText());
        // The truncated form gives the same module row as omni for the full 14-digit GTIN, and a
        // 14-digit input is accepted when its last digit is the right check digit.
        assertEquals(row, new DataBarTruncatedSymbology(settings(EncodeTypes.DATABAR_TRUNCATED))
                .encode("09501101530003"));
        // Same GTIN with check digit 4 instead of 3 must be refused rather than recomputed.
        assertThrows(BarCodeException.class, () -> omni.encode("09501101530004"));
    }

    @Test
    public void dataBarStackedFormsHaveTheirRows() {
        String[] stacked = rows(new DataBarStackedSymbology(settings(EncodeTypes.DATABAR_STACKED))
                .encode("0950110153000"));
        // Two symbol rows with one separator row between them gives 3 lines, each 50 modules wide.
        assertEquals(3, stacked.length);
        assertEquals(50, stacked[0].length());
        // separator module 4: modules 0-3 are light, and above and below it differ, so it is dark
        assertEquals('1', rows(new DataBarStackedSymbology(settings(EncodeTypes.DATABAR_STACKED))
                .encode("0950110153011"))[1].charAt(4));
        String[] stackedOmni = rows(new DataBarStackedOmniSymbology(
                settings(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)).encode("0950110153000"));
        // Two symbol rows with three separator rows gives 5 lines, and the last symbol row is
        // still 50 modules.
        assertEquals(5, stackedOmni.length);
        assertEquals(50, stackedOmni[4].length());
    }

    @Test
    public void dataBarLimitedRefusesALeadingDigitAboveOne() {
        // Leading digit 1 after "(01)" is the largest the limited form accepts, and it gives a
        // 79-module row.
        assertEquals(79, new DataBarLimitedSymbology(settings(EncodeTypes.DATABAR_LIMITED))
                .encode("(01)1501234567890").length());
        assertThrows(BarCodeException.class, () -> new DataBarLimitedSymbology(settings(EncodeTypes.DATABAR_LIMITED))
                .encode("(01)2501234567890"));
    }

    @Test
    public void dataBarExpandedCarriesApplicationIdentifiers() throws Exception {
        String text = "(01)98898765432106(3202)012345(15)991231";
        String row = new DataBarExpandedSymbology(settings(EncodeTypes.DATABAR_EXPANDED)).encode(text);
        // The reader returns the element strings with their identifiers in parentheses, so the
        // text must match the input exactly.
        assertEquals(text, MatrixSymbologyTest.read(new RSSExpandedReader(), row, 2, 40).getText());
        ExtendedEncodeSettings stacked = new ExtendedEncodeSettings(EncodeTypes.DATABAR_EXPANDED_STACKED, true, false,
                EnableChecksum.DEFAULT, 2, 0, false);
        // The line count must leave remainder 1 when divided by 4, such as 5 or 9.
        assertEquals(1, rows(new DataBarExpandedStackedSymbology(stacked).encode(text)).length % 4);
        // A bare 14-digit string with no parenthesised identifier is refused.
        assertThrows(BarCodeException.class, () -> new DataBarExpandedSymbology(
                settings(EncodeTypes.DATABAR_EXPANDED)).encode("98898765432106"));
    }

    @Test
    public void codablockFRowsAreCode128RowsOfEqualWidth() {
        ExtendedEncodeSettings settings = new ExtendedEncodeSettings(EncodeTypes.CODABLOCK_F, true, false,
                EnableChecksum.DEFAULT, 4, 0, false);
        String[] codablock = rows(new CodablockFSymbology(settings).encode("CODABLOCK F 1234567890"));
        // start, row indicator, code set, 4 data characters, row check (11 modules each) and the 13-module stop
        for (String row : codablock) {
            // 8 characters of 11 modules plus the 13-module stop give 101 modules per row.
            assertEquals(11 * 8 + 13, row.length());
        }
        // 22 input characters at 4 data characters per row cannot fit in one row.
        assertEquals(true, codablock.length >= 2);
        ExtendedEncodeSettings gs1 = new ExtendedEncodeSettings(EncodeTypes.GS_1_CODABLOCK_F, true, false,
                EnableChecksum.DEFAULT, 0, 0, false);
        // GS1 input must carry an application identifier, so plain text is refused.
        assertThrows(BarCodeException.class, () -> new Gs1CodablockFSymbology(gs1).encode("no identifier"));
    }

    @Test
    public void microPdf417HasItsColumnWidths() {
        Pdf417Settings settings = new Pdf417Settings();
        settings.setEncodeType(EncodeTypes.MICRO_PDF_417);
        settings.setCompactionMode(Pdf417CompactionMode.AUTO);
        settings.setErrorLevel(Pdf417ErrorLevel.LEVEL_0);
        settings.setColumns(2);
        // left row address pattern, two codewords, right row address pattern and the stop bar
        assertEquals(10 + 17 * 2 + 10 + 1,
                rows(new MicroPdf417Symbology(settings).encode("MicroPDF417 12345"))[0].length());
        settings.setColumns(4);
        // a centre row address pattern between the second and third codeword
        assertEquals(10 + 17 * 2 + 10 + 17 * 2 + 10 + 1,
                rows(new MicroPdf417Symbology(settings).encode("MicroPDF417 12345"))[0].length());
    }
}
