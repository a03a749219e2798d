package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.image.ImageSource;
import com.aspose.barcode.internal.reader.Cancellable;

/**
 * Turns the regions of the image into gray images with their histograms.
 */
class RegionGrayConverter extends PixelConverter {
    RegionGrayConverter(ImageSource source, RecognitionParameters context, Cancellable cancellation) {
        super(source, context, cancellation);
    }

    GrayHistogram convert(int index) {
        return toGrayHistogram(readRegion(index));
    }
}
