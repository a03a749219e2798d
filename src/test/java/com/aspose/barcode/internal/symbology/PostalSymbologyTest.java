/*
 * Encodes postal symbologies and compares the bar sequences with the standards' examples and check
 * characters. Australia Post output is also decoded back by the library's customer-info parser.
 * The bars helper strips the '0' spaces, so only the bar symbols are compared.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.decode.CustomerInfoParser;
import com.aspose.barcode.internal.decode.ParseOptions;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;
import com.aspose.barcode.internal.settings2.CustomerInformationSettings;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * Postal symbologies against their standards' bar sequences; each bar is followed by a '0' space.
 */
public class PostalSymbologyTest {
    private static BaseBarcodeSettings settings(BaseEncodeType type) {
        // Strict checking is on for every symbology here, so characters outside a set throw.
        return new BaseBarcodeSettings(type, true, false, EnableChecksum.DEFAULT);
    }

    private static String bars(String encoded) {
        return encoded.replace("0", "");
    }

    @Test
    public void postnetAndPlanetAddTheMod10CheckDigit() {
        // frame, 1 = ...||, 2 = ..|.|, 3 = ..||., 4 = .|..|, 5 = .|.|., check 5, frame
        assertEquals("1...11..1.1..11..1..1.1.1..1.1.1", bars(new PostnetSymbology(settings(EncodeTypes.POSTNET))
                .encode("12345")));
        PlanetSymbology planet = new PlanetSymbology(settings(EncodeTypes.PLANET));
        // The eleven digits sum to 35, so the mod 10 check is 5.
        planet.encode("40123452356");
        assertEquals("5", planet.getChecksum());
    }

    @Test
    public void oneCodeMatchesThePublishedExample() {
        // Bars are A ascender, D descender, T tracker and 1 full bar.
        assertEquals("AADT11D1TDADTAADAAT1DTDDAAADDTDTTDA1ADADDDT111DDTTTAD1AAAD1TDAADA",
                bars(new OneCodeSymbology(settings(EncodeTypes.ONE_CODE)).encode("0123456709498765432101234567891")));
        // 22 digits are refused: the tracking code is 20 digits and the routing part adds 0, 5, 9
        // or 11.
        assertThrows(BarCodeException.class,
                () -> new OneCodeSymbology(settings(EncodeTypes.ONE_CODE)).encode("0123456709498765432101"));
    }

    @Test
    public void rm4sccHasItsCheckCharacterAndKixNone() {
        Rm4SccSymbology rm4scc = new Rm4SccSymbology(settings(EncodeTypes.RM_4_SCC));
        String royalMail = bars(rm4scc.encode("BX11LT1A"));
        assertEquals("I", rm4scc.getChecksum());
        // start bar, 9 characters of 4 bars, stop bar
        assertEquals(38, royalMail.length());
        Rm4SccSymbology kix = new Rm4SccSymbology(settings(EncodeTypes.DUTCH_KIX));
        // KIX has no start bar, check character or stop bar, so its 32 bars match Royal Mail's
        // bars 1 to 32.
        assertEquals(royalMail.substring(1, 33), bars(kix.encode("BX11LT1A")));
        assertEquals("", kix.getChecksum());
        // The hyphen is outside the RM4SCC character set, so strict checking refuses it.
        assertThrows(BarCodeException.class, () -> rm4scc.encode("BX11-LT1A"));
    }

    @Test
    public void australiaPostCustomerInformationReadsBackThroughTheParser() {
        CustomerInformationSettings cTable = new CustomerInformationSettings();
        cTable.setEncodeType(EncodeTypes.AUSTRALIA_POST);
        cTable.setChecksum(EnableChecksum.DEFAULT);
        cTable.setInterpretingType(CustomerInformationInterpretingType.C_TABLE);
        String encoded = new AustralianPostSymbology(cTable).encode("5956439111ABA 9");
        // 52 bars is the form with a customer field: format code 59, DPID 56439111 and "ABA 9"
        // through the C table.
        assertEquals(52, bars(encoded).length());

        ParseOptions options = new ParseOptions();
        options.checksumValidation = ChecksumValidation.ON;
        options.customerInfoType = CustomerInformationInterpretingType.C_TABLE;
        // The parser spells a full bar as F, so the encoder's '1' bars are renamed; with checksum
        // validation on, the check bars must be correct too.
        String read = CustomerInfoParser.decodeCustomerInfo(bars(encoded).replace('1', 'F'), false, options,
                new String[1]);
        assertEquals("5956439111ABA 9", read);
        // Ten digits, a format code of 11 and an eight-digit DPID, give the 37-bar standard
        // barcode.
        assertEquals(37, bars(new AustralianPostSymbology(cTable).encode("1139987520")).length());
        // Eight digits are too few for a two-digit format code plus an eight-digit DPID.
        assertThrows(BarCodeException.class, () -> new AustralianPostSymbology(cTable).encode("12399875"));
    }
}
