package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;
import com.aspose.barcode.internal.util.StringUtils;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.UPCEWriter;

/**
 * Base of the EAN/UPC symbologies, whose modules ZXing core writes (EAN-13 95, EAN-8 67, UPC-E 51 modules,
 * guard bars included, no quiet zone). The GS1 mod 10 check digit is part of the number: it is always encoded,
 * getChecksum() returns it (the layouts print it as the right detail where the preset asks for one).
 */
abstract class UpcEanSymbology extends Symbology {
    static final String DIGITS = "0123456789";

    UpcEanSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    /**
     * EAN/UPC cannot leave out their check digit: EnableChecksum.NO is refused for them.
     */
    void requireChecksum() {
        if (settings.getChecksum() == EnableChecksum.NO
                && ChecksumCalculator.isChecksumRequired(settings.getEncodeType())) {
            throw new BarCodeException(StringUtils.format("Unable to use {0} symbology without checksum.",
                    new Object[]{symbologyName()}));
        }
    }

    /**
     * The digits of the codetext; '-' and spaces are separators and left out, any other character is filtered.
     */
    String digits(String codeText) {
        String text = codeText == null ? StringUtils.EMPTY : codeText.replace("-", "").replace(" ", "");
        return filter(text, DIGITS);
    }

    /**
     * The number of {@code length} digits with its check digit: the data digits (length - 1) get it added,
     * a full number has it verified; other lengths are refused.
     */
    String withCheckDigit(String digits, int length) {
        if (digits.length() == length - 1) {
            return digits + checkDigit(digits);
        }
        if (digits.length() == length) {
            char check = checkDigit(digits.substring(0, length - 1));
            if (digits.charAt(length - 1) != check) {
                throw fault("wrong check digit '" + digits.charAt(length - 1) + "', expected '" + check + "'");
            }
            return digits;
        }
        throw fault("the codetext must have " + (length - 1) + " digits (or " + length
                + " with the check digit), it has " + digits.length());
    }

    static char checkDigit(String data) {
        return (char) ('0' + ChecksumCalculator.gs1Mod10(data));
    }

    /**
     * Sets the text to the EAN-13 number and the checksum to its check digit and returns its 95 modules.
     */
    String encodeEan13(String number) {
        setText(number);
        setChecksum(number.substring(12));
        return ean13Modules(number);
    }

    String ean13Modules(String number) {
        try {
            return ZxingModules.toModules(new EAN13Writer().encode(number));
        } catch (IllegalArgumentException e) {
            throw fault(e.getMessage());
        }
    }

    String ean8Modules(String number) {
        try {
            return ZxingModules.toModules(new EAN8Writer().encode(number));
        } catch (IllegalArgumentException e) {
            throw fault(e.getMessage());
        }
    }

    String upceModules(String number) {
        try {
            return ZxingModules.toModules(new UPCEWriter().encode(number));
        } catch (IllegalArgumentException e) {
            throw fault(e.getMessage());
        }
    }
}
