package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseEncodeSettings;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Australia Post domestic eParcel article barcode: GS1-128 of one element string of AI (99), 29 characters in
 * all (the "(99)" parentheses may be given), e.g. "99712345678901234567890103456":
 * <pre>
 *  0- 2  "997"  Australia Post id / RSD trigger (AI 99 and "7")
 *  3- 5  RSD application id ("001", "016" for returns)
 *  6- 7  product code
 *  8-23  eye-readable article id: merchant location id (3 alphanumerics), consignment suffix (7 digits),
 *        article suffix (2), service code (2), last article indicator (1), check digit (1)
 * 24     available character ("0")
 * 25-28  destination postcode
 * </pre>
 * Only the layout (length, digits, the alphanumeric merchant location id) is checked: the article id check digit
 * is taken as given, its algorithm is not public.
 */
public class AustralianPosteParcelSymbology extends Code128BasedSymbology {
    private static final int LENGTH = 29;
    private static final String ALPHANUMERICS = DIGITS + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public AustralianPosteParcelSymbology(BaseEncodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        String text = codeText == null ? StringUtils.EMPTY : codeText.replace(" ", "");
        if (text.startsWith("(99)")) {
            text = "99" + text.substring(4);
        }
        text = filter(text.toUpperCase(), ALPHANUMERICS);
        if (text.length() != LENGTH) {
            throw fault("the codetext must have " + LENGTH + " characters, it has " + text.length());
        }
        if (!text.startsWith("99")) {
            throw fault("the codetext must start with 99 (the application identifier)");
        }
        for (int i = 0; i < LENGTH; i++) {
            char c = text.charAt(i);
            if ((i < 8 || i > 10) && (c < '0' || c > '9')) {
                throw fault("character '" + c + "' at position " + i + " must be a digit");
            }
        }
        setChecksum(StringUtils.EMPTY);
        setText(StringUtils.EMPTY);
        return code128(FNC1 + text);
    }
}
