package com.aspose.barcode.internal.filters;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.detection.ScanWindow;

/**
 * The trained scan windows of the region detector, one per window size and direction. The trained data is not
 * part of this project and cannot be rebuilt from the code, so the catalog is empty and the detector reports no
 * regions.
 */
public final class ScanWindowCatalog {
    public static final GenericList<ScanWindow> WINDOWS = new GenericList<ScanWindow>();

    private ScanWindowCatalog() {
    }
}
