package com.aspose.barcode.internal.data;

/**
 * Base of the per-row/per-image results computed and cached by the row caches (gray image, histogram).
 */
public abstract class ImageResult {
    protected ImageResult() {
    }
}
