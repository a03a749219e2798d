package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.ExtendedEncodeSettings;

/**
 * GS1 Codablock F: the codetext is a chain of element strings "(AI)data", e.g. "(01)95012345678903(10)ABC123",
 * checked and joined as for GS1-128 (see {@link Gs1Code128Symbology}): FNC1 in the first data position, FNC1 after
 * each element string of variable length that another follows. The text shown is the codetext.
 */
public class Gs1CodablockFSymbology extends CodablockFSymbology {
    public Gs1CodablockFSymbology(ExtendedEncodeSettings settings) {
        super(settings);
    }

    @Override
    int[] toMessage(String codeText) {
        String contents = new Gs1Code128Symbology((ExtendedEncodeSettings) settings).toFnc1Data(codeText);
        int[] message = new int[contents.length()];
        for (int i = 0; i < message.length; i++) {
            char c = contents.charAt(i);
            message[i] = c == Code128BasedSymbology.FNC1 ? FNC1 : c;
        }
        return message;
    }
}
