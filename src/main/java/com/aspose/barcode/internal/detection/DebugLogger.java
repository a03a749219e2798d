/*
 * Receives diagnostic output from region detection: labelled regions or raw responses for one grid
 * and direction, or plain messages.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.collections.GenericList;

interface DebugLogger
{
    void logRegions(GenericList<Region> regions, int tileSize, int gridWidth, int direction, String message);
    void logResponses(double[] responses, int tileSize, int gridWidth, int direction, String message);
    void log(String message);
}
