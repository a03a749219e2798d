package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * UPC-A: 11 digits get their check digit added (fewer are padded with leading zeros to 11), 12 digits have it
 * verified; drawn as the EAN-13 of "0" and the 12 digits (the same 95 modules). For the coupon types
 * (UPCA_GS_1_CODE_128_COUPON, UPCA_GS_1_DATABAR_COUPON) the codetext is the whole coupon text: the part from the
 * first '(' on is the supplement's and is left out here.
 * <p>
 * The text is the 11 digits without the check digit: the UPC-A layouts print the first digit as the left detail,
 * the next 10 in two halves of 5 and the checksum (the check digit) as the right detail.
 */
public class UpcaSymbology extends UpcEanSymbology {
    public UpcaSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        requireChecksum();
        String text = codeText == null ? "" : codeText;
        if (isCoupon()) {
            int brace = text.indexOf('(');
            if (brace >= 0) {
                text = text.substring(0, brace);
            }
        }
        String number = withCheckDigit(StringUtils.padLeft(digits(text), 11, '0'), 12);
        setText(number.substring(0, 11));
        setChecksum(number.substring(11));
        return ean13Modules("0" + number);
    }

    private boolean isCoupon() {
        return EncodeTypes.UPCA_GS_1_CODE_128_COUPON.equals(settings.getEncodeType())
                || EncodeTypes.UPCA_GS_1_DATABAR_COUPON.equals(settings.getEncodeType());
    }
}
