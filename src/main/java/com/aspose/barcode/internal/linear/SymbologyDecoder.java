package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the element widths of a symbol (bar, space, ..., bar) into its text.
 */
abstract class SymbologyDecoder {
    /**
     * Copies of {@code decoders} for another thread. The decoders keep no state between reads, so each is its
     * own copy.
     */
    static List<SymbologyDecoder> copyAll(List<SymbologyDecoder> decoders) {
        return new ArrayList<SymbologyDecoder>(decoders);
    }

    /**
     * The symbol of {@code widths} (pixels, from its first bar to its last) read either way, as one of
     * {@code types}.
     *
     * @return null if it is not a symbol of this symbology, or its check characters fail
     */
    abstract Result decode(Integer[] widths, BaseDecodeType types);

    /** A decoded symbol. */
    static class Result {
        /** 2: its check characters verified; 1: read whole; 0 or less: not confirmed. */
        int reliability;
        SingleDecodeType decodeType;
        String codeText;
        /** The check characters verified (empty if none). */
        String checksum = "";
        /** What follows the code text in the reported text: the check characters, or nothing. */
        String additionalText = "";
        /** Regularity of the widths (1 = exact). */
        float confidence;
        /** The worst element's agreement with its width class (1 = exact). */
        float quality;
        /** Width of a narrow element, pixels. */
        float moduleSize;
        /** Read from its end to its start. */
        boolean reversed;
    }
}
