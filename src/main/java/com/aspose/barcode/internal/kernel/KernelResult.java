package com.aspose.barcode.internal.kernel;

import com.aspose.barcode.internal.result.TextDecodeResult;

/**
 * A barcode found by the recognition core, as handed to the public result.
 */
public class KernelResult extends TextDecodeResult {
    public KernelResult() {
    }

    /**
     * The whole code text: the value followed by the additional text.
     */
    public String getFullText() {
        return codeText + additionalText;
    }

    /**
     * Adds {@code suffix} at the end of the whole code text: after the additional text when there is one,
     * otherwise after the value.
     */
    public void appendText(String suffix) {
        if (additionalText != null && additionalText.length() > 0) {
            additionalText += suffix;
        } else {
            codeText += suffix;
        }
    }

    /**
     * True if {@code other} is the same barcode: same type and text, and bounds that overlap (readings along
     * different rows of one symbol may each cover a part of it only).
     */
    public boolean isSameSymbol(KernelResult other) {
        if (other == null || !decodeType.equals(other.decodeType) || !getFullText().equals(other.getFullText())) {
            return false;
        }
        return quadrangle == null || other.quadrangle == null || overlaps(other);
    }

    /** True if the bounds of this result and of {@code other} overlap. */
    public boolean overlaps(KernelResult other) {
        return Math.min(quadrangle.getRight(), other.quadrangle.getRight())
                >= Math.max(quadrangle.getLeft(), other.quadrangle.getLeft())
                && Math.min(quadrangle.getBottom(), other.quadrangle.getBottom())
                >= Math.max(quadrangle.getTop(), other.quadrangle.getTop());
    }
}
