/*
 * Encodes one-row symbologies into module strings and proves them by drawing each string as a
 * bitmap that ZXing's one-dimensional readers decode, also checking the check characters and the
 * input that must be refused. The decode helper widens '2' and '*' into three dark or light
 * modules, scales each module to two pixels and adds quiet zones. Each test builds a symbology
 * from settings, calls encode, and then compares the read text or getChecksum.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.CodabarChecksumMode;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;
import com.aspose.barcode.internal.settings2.BaseEncodeSettings;
import com.aspose.barcode.internal.settings2.CodabarSettings;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.oned.CodaBarReader;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.oned.Code39Reader;
import com.google.zxing.oned.Code93Reader;
import com.google.zxing.oned.EAN13Reader;
import com.google.zxing.oned.ITFReader;
import com.google.zxing.oned.UPCEReader;
import org.junit.Test;

import java.util.EnumMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * One-row symbologies, built with settings as BarcodeFactory builds them and read back by ZXing's readers.
 */
public class LinearSymbologyTest {
    /**
     * Shared by every decode call and filled once in the static block, before any test runs.
     */
    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        // Makes the Codabar reader keep the start and stop characters, which is why the Codabar
        // test expects "A37859+B".
        HINTS.put(DecodeHintType.RETURN_CODABAR_START_END, Boolean.TRUE);
        // Lets the Code 128 reader report a leading FNC1 as "]C1" and later ones as GS, as the GS1
        // test expects.
        HINTS.put(DecodeHintType.ASSUME_GS1, Boolean.TRUE);
    }

    /**
     * The second argument turns on strict checking, which makes a bad character throw instead of
     * being left out.
     */
    private static BaseBarcodeSettings settings(BaseEncodeType type, boolean strict, EnableChecksum checksum) {
        return new BaseBarcodeSettings(type, strict, false, checksum);
    }

    /** Draws the module string (wide elements three modules) into a bitmap with quiet zones. */
    private static String read(Reader reader, String modules) throws Exception {
        return decode(reader, modules).getText();
    }

    private static Result decode(Reader reader, String modules) throws Exception {
        StringBuilder row = new StringBuilder();
        for (char c : modules.toCharArray()) {
            row.append(c == '2' ? "111" : c == '*' ? "000" : String.valueOf(c));
        }
        // Two pixels per module plus 20 modules of quiet zone at each end: EAN-13's 95 modules
        // give (95 + 40) * 2 = 270 pixels across, 20 rows high.
        int width = (row.length() + 40) * 2;
        int[] pixels = new int[width * 20];
        for (int i = 0; i < pixels.length; i++) {
            // The module index is column / 2 - 20; both bounds are tested before charAt, so
            // quiet-zone columns stay white and only '1' modules turn black.
            pixels[i] = row.length() > (i % width) / 2 - 20 && (i % width) / 2 >= 20
                    && row.charAt((i % width) / 2 - 20) == '1' ? 0xFF000000 : 0xFFFFFFFF;
        }
        // Reader.decode throws when it finds no symbol, which fails the test.
        return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(width, 20, pixels))),
                HINTS);
    }

    @Test
    public void ean13GetsItsCheckDigitAnd95Modules() throws Exception {
        Ean13Symbology ean = new Ean13Symbology(settings(EncodeTypes.EAN_13, false, EnableChecksum.DEFAULT));
        // Twelve digits make 95 modules: two 3-module end guards, a 5-module centre guard and
        // twelve 7-module digits. The check weights the digits 1, 3, 1, ...:
        // 5+27+0+3+2+9+4+3+2+9+4+15 = 83, so 10 - 3 = 7.
        String modules = ean.encode("590123412345");
        assertEquals(95, modules.length());
        assertEquals("7", ean.getChecksum());
        assertEquals("5901234123457", read(new EAN13Reader(), modules));
        // A wrong thirteenth digit is refused rather than replaced, and eleven digits are too few.
        assertThrows(BarCodeException.class, () -> ean.encode("5901234123458"));
        assertThrows(BarCodeException.class, () -> ean.encode("59012341234"));
    }

    @Test
    public void upcEAndIsbnAreDrawnAsTheirEanForms() throws Exception {
        UpceSymbology upce = new UpceSymbology(settings(EncodeTypes.UPCE, false, EnableChecksum.DEFAULT));
        String modules = upce.encode("0123456");
        // 3 + 6 * 7 + 6 = 51 modules; the eight digits read are number system 0, the six data
        // digits and the check digit 5.
        assertEquals(51, modules.length());
        assertEquals("01234565", read(new UPCEReader(), modules));
        IsbnSymbology isbn = new IsbnSymbology(settings(EncodeTypes.ISBN, false, EnableChecksum.DEFAULT));
        // The "ISBN " prefix and hyphens are dropped, 978 goes in front, and the ISBN-10 check 2
        // gives way to the EAN check 7.
        assertEquals("9780306406157", read(new EAN13Reader(), isbn.encode("ISBN 0-306-40615-2")));
    }

    @Test
    public void code128SwitchesCodeSets() throws Exception {
        Code128Symbology code128 = new Code128Symbology(
                new BaseEncodeSettings(EncodeTypes.CODE_128, false, false, EnableChecksum.DEFAULT, false));
        String modules = code128.encode("AB1234567890");
        // start B, A, B, Code C, five digit pairs, check, stop: 11 * 10 + 13 modules
        assertEquals(123, modules.length());
        assertEquals("AB1234567890", read(new Code128Reader(), modules));
    }

    @Test
    public void gs1Code128WritesFnc1ForParenthesisedIdentifiers() throws Exception {
        Gs1Code128Symbology gs1 = new Gs1Code128Symbology(
                new BaseEncodeSettings(EncodeTypes.GS_1_CODE_128, false, false, EnableChecksum.DEFAULT, false));
        // ZXing reports FNC1 first as the "]C1" prefix and a separating FNC1 as GS
        assertEquals("]C110ABC123\u001d0195012345678903",
                read(new Code128Reader(), gs1.encode("(10)ABC123(01)95012345678903")));
    }

    @Test
    public void code39AddsItsCheckCharacterOnlyWhenAsked() throws Exception {
        Code39StandardSymbology plain = new Code39StandardSymbology(
                settings(EncodeTypes.CODE_39_STANDARD, false, EnableChecksum.DEFAULT));
        String modules = plain.encode("CODE39");
        assertEquals("", plain.getChecksum());
        assertEquals("CODE39", read(new Code39Reader(), modules));
        // The Code 39 start character: narrow bar, wide space ('*'), narrow bar, space, wide bar
        // ('2'), space, wide bar, space, narrow bar.
        assertTrue(modules.startsWith("1*1020201"));

        Code39StandardSymbology checked = new Code39StandardSymbology(
                settings(EncodeTypes.CODE_39_STANDARD, false, EnableChecksum.YES));
        // Modulo 43 over C=12, O=24, D=13, E=14, 3 and 9 sums to 75, and 75 mod 43 = 32, the value
        // of W.
        assertEquals("CODE39W", read(new Code39Reader(), checked.encode("CODE39")));
        assertEquals("W", checked.getChecksum());
    }

    @Test
    public void aBadCharacterIsRefusedWhenStrictAndLeftOutOtherwise() throws Exception {
        BarCodeException e = assertThrows(BarCodeException.class, () -> new Code39StandardSymbology(
                settings(EncodeTypes.CODE_39_STANDARD, true, EnableChecksum.DEFAULT)).encode("AbC"));
        // The message must name the refused character.
        assertTrue(e.getMessage(), e.getMessage().contains("'b'"));
        // Without strict checking, the lowercase b is left out and the rest still encodes.
        assertEquals("AC", read(new Code39Reader(), new Code39StandardSymbology(
                settings(EncodeTypes.CODE_39_STANDARD, false, EnableChecksum.DEFAULT)).encode("AbC")));
        assertThrows(BarCodeException.class, () -> new MsiSymbology(
                settings(EncodeTypes.MSI, true, EnableChecksum.DEFAULT)).encode("12A"));
    }

    @Test
    public void code93AlwaysCarriesItsTwoChecks() throws Exception {
        Code93StandardSymbology code93 = new Code93StandardSymbology(
                settings(EncodeTypes.CODE_93_STANDARD, false, EnableChecksum.DEFAULT));
        assertEquals("TEST93", read(new Code93Reader(), code93.encode("TEST93")));
        assertEquals("+6", code93.getChecksum());
        // Turning the checks off is refused rather than honoured.
        assertThrows(BarCodeException.class, () -> new Code93StandardSymbology(
                settings(EncodeTypes.CODE_93_STANDARD, false, EnableChecksum.NO)).encode("TEST93"));
    }

    @Test
    public void twoOfFiveFamilyComputesItsCheckDigits() throws Exception {
        Itf14Symbology itf14 = new Itf14Symbology(settings(EncodeTypes.ITF_14, false, EnableChecksum.DEFAULT));
        // ITF-14 takes 13 digits and appends the check digit 3.
        assertEquals("15400141288763", read(new ITFReader(), itf14.encode("1540014128876")));
        assertEquals("3", itf14.getChecksum());
        Interleaved2Of5Symbology itf = new Interleaved2Of5Symbology(
                settings(EncodeTypes.INTERLEAVED_2_OF_5, false, EnableChecksum.DEFAULT));
        // Five digits come back as 012345: no check digit is appended, and a leading zero makes
        // the count even for the interleaved pairs.
        assertEquals("012345", read(new ITFReader(), itf.encode("12345")));
        DeutschePostIdentcodeSymbology identcode = new DeutschePostIdentcodeSymbology(
                settings(EncodeTypes.DEUTSCHE_POST_IDENTCODE, false, EnableChecksum.DEFAULT));
        assertEquals("563102430313", read(new ITFReader(), identcode.encode("56310243031")));
        OpcSymbology opc = new OpcSymbology(settings(EncodeTypes.OPC, false, EnableChecksum.DEFAULT));
        opc.encode("020489713");
        assertEquals("6", opc.getChecksum());
    }

    @Test
    public void codabarTakesItsStartStopAndMod16Check() throws Exception {
        CodabarSettings codabarSettings = new CodabarSettings();
        codabarSettings.setEncodeType(EncodeTypes.CODABAR);
        codabarSettings.setChecksum(EnableChecksum.YES);
        codabarSettings.setChecksumMode(CodabarChecksumMode.MOD_16);
        codabarSettings.setStartGuard((short) 'A');
        codabarSettings.setStopGuard((short) 'B');
        CodabarSymbology codabar = new CodabarSymbology(codabarSettings);
        String modules = codabar.encode("37859");
        assertEquals("+", codabar.getChecksum());
        // Mod 16 over A=16, 3, 7, 8, 5, 9 and B=17 sums to 65; 65 mod 16 = 1 and 16 - 1 = 15, the
        // value of '+'.
        assertEquals("A37859+B", read(new CodaBarReader(), modules));
    }

    @Test
    public void code11AndMsiAddTheirChecksByDefault() {
        Code11Symbology code11 = new Code11Symbology(settings(EncodeTypes.CODE_11, false, EnableChecksum.DEFAULT));
        // Weights 1 to 6 from the right, with '-' as 10: 5+8+30+12+10+6 = 71, and 71 mod 11 = 5.
        code11.encode("123-45");
        assertEquals("5", code11.getChecksum());
        MsiSymbology msi = new MsiSymbology(settings(EncodeTypes.MSI, false, EnableChecksum.DEFAULT));
        // Doubling every other digit from the right and summing the digits of the results gives
        // 5+6+1+4+6+2+2 = 26, so the check is 4.
        msi.encode("1234567");
        assertEquals("4", msi.getChecksum());
    }
}
