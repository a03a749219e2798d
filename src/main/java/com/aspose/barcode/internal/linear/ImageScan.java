package com.aspose.barcode.internal.linear;

import com.aspose.barcode.internal.reader.Cancellable;

/**
 * The scan of one image by the linear readers: its cancellation and the distance between its scan lines.
 */
class ImageScan {
    final Cancellable cancellation;
    /**
     * Pixels between neighbouring scan lines; LinearScanner.read makes this at least 2.
     */
    final int step;

    ImageScan(Cancellable cancellation, int step) {
        this.cancellation = cancellation;
        this.step = step;
    }
}
