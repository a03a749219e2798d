package com.aspose.barcode.internal.regions;

import java.util.List;

/**
 * A detector that reports the regions of an image that likely hold barcodes.
 */
public interface RegionSource {
    List<DetectedRegion> getRegionList();
}
