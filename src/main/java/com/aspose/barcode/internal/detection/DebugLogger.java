package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.collections.GenericList;

interface DebugLogger
{
    void logRegions(GenericList<Region> regions, int width, int height, int direction, String message);
    void logResponses(double[] responses, int width, int height, int direction, String message);
    void log(String message);
}
