/*
 * Interface pairing a size measurement at a given width with drawing into scaled bounds on a
 * graphics target.
 */
package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.geometry.Dimension;
import com.aspose.barcode.internal.geometry.ScaledRectangle;

interface Renderer
{
    Dimension measure(int width);

    void render(Graphics graphics, ScaledRectangle bounds);
}
