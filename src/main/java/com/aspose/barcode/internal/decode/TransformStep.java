/*
 * Holds one step's offsets, scales and angle in public fields, with angle starting at zero.
 */
package com.aspose.barcode.internal.decode;

class TransformStep {
    public int offsetX;
    public int offsetY;
    public float angle = 0.0f;
    public float scaleX;
    public float scaleY;
    public boolean scaleOnly = false;
}
