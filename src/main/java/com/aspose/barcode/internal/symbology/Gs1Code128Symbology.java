package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseEncodeSettings;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * GS1-128: the codetext is a chain of element strings "(AI)data", e.g. "(01)95012345678903(3103)000123". The
 * symbol starts with FNC1; an element string whose AI is not of predefined length (GS1 General Specifications,
 * Figure 5.10.1-2) is ended by FNC1 when another element string follows (Gs1ElementString). The text shown is the
 * codetext (with its parentheses).
 */
public class Gs1Code128Symbology extends Code128BasedSymbology {
    public Gs1Code128Symbology(BaseEncodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        requireChecksum();
        setChecksum(StringUtils.EMPTY);
        setText(StringUtils.EMPTY);
        return code128(toFnc1Data(codeText == null ? StringUtils.EMPTY : codeText));
    }

    /**
     * The Code128Writer contents of "(AI)data(AI)data...": FNC1, then the element strings, FNC1 after each one
     * of variable length that another follows.
     */
    String toFnc1Data(String codeText) {
        try {
            return FNC1 + Gs1ElementString.convert(codeText).replace(Gs1ElementString.GS, FNC1);
        } catch (IllegalArgumentException e) {
            throw fault(e.getMessage());
        }
    }
}
