package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;
import com.google.zxing.oned.UPCEReader;

/**
 * UPC-E (zero-suppressed UPC-A) of number system 0 or 1. The codetext is 6 digits (number system 0), 7 digits
 * (number system and the 6 digits), 8 digits (with the check digit, verified), or a UPC-A number of 11/12 digits
 * that is zero-suppressed by the standard's rules (refused when it cannot be). The check digit is that of the
 * expanded UPC-A number.
 * <p>
 * The text is the 7 digits without the check digit: the layout prints the number system as the left detail, the 6
 * digits under the symbol and the checksum (the check digit) as the right detail.
 */
public class UpceSymbology extends UpcEanSymbology {
    public UpceSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        requireChecksum();
        String digits = digits(codeText);
        String upce;
        switch (digits.length()) {
            case 6:
                upce = "0" + digits;
                break;
            case 7:
            case 8:
                upce = digits.substring(0, 7);
                break;
            case 11:
            case 12:
                String upca = withCheckDigit(digits, 12);
                upce = compress(upca.substring(0, 11));
                if (upce == null) {
                    throw fault("the UPC-A number " + upca + " cannot be zero-suppressed to UPC-E");
                }
                break;
            default:
                throw fault("the codetext must have 6, 7 or 8 digits (or a UPC-A number of 11 or 12 digits), it has "
                        + digits.length());
        }
        if (upce.charAt(0) != '0' && upce.charAt(0) != '1') {
            throw fault("the number system must be 0 or 1, it is " + upce.charAt(0));
        }
        char check = checkDigit(UPCEReader.convertUPCEtoUPCA(upce));
        if (digits.length() == 8 && digits.charAt(7) != check) {
            throw fault("wrong check digit '" + digits.charAt(7) + "', expected '" + check + "'");
        }
        setText(upce);
        setChecksum(String.valueOf(check));
        return upceModules(upce + check);
    }

    /**
     * The UPC-E number (number system and 6 digits) of the 11 data digits of a UPC-A number, or null when the
     * manufacturer and product codes do not have the zeros UPC-E suppresses.
     */
    static String compress(String upca) {
        String manufacturer = upca.substring(1, 6);
        String product = upca.substring(6, 11);
        String six = null;
        if (manufacturer.endsWith("00") && manufacturer.charAt(2) <= '2' && product.startsWith("00")) {
            six = manufacturer.substring(0, 2) + product.substring(2) + manufacturer.charAt(2);
        } else if (manufacturer.endsWith("00") && product.startsWith("000")) {
            six = manufacturer.substring(0, 3) + product.substring(3) + "3";
        } else if (manufacturer.endsWith("0") && product.startsWith("0000")) {
            six = manufacturer.substring(0, 4) + product.charAt(4) + "4";
        } else if (product.startsWith("0000") && product.charAt(4) >= '5') {
            six = manufacturer + product.charAt(4);
        }
        if (six == null) {
            return null;
        }
        String upce = upca.charAt(0) + six;
        return UPCEReader.convertUPCEtoUPCA(upce).equals(upca) ? upce : null;
    }
}
