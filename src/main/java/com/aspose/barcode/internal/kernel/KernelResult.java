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
     * True if {@code other} is the same barcode: same type and text, and the centre of one lies within the
     * bounds of the other.
     */
    public boolean isSameSymbol(KernelResult other) {
        if (other == null || !decodeType.equals(other.decodeType) || !getFullText().equals(other.getFullText())) {
            return false;
        }
        if (quadrangle == null || other.quadrangle == null) {
            return true;
        }
        return containsCentreOf(other) || other.containsCentreOf(this);
    }

    private boolean containsCentreOf(KernelResult other) {
        int cx = (other.quadrangle.getLeft() + other.quadrangle.getRight()) / 2;
        int cy = (other.quadrangle.getTop() + other.quadrangle.getBottom()) / 2;
        return cx >= quadrangle.getLeft() && cx <= quadrangle.getRight()
                && cy >= quadrangle.getTop() && cy <= quadrangle.getBottom();
    }
}
