package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

/**
 * DataBar barcode layout.
 */
public class DataBarLayout extends BaseLayout
{
    /**
     * Creates a new instance of DataBar layout.
     * @param barcodeParameters The barcode parameters.
     * @param codeText The code text.
     * @param secondaryText The secondary code text.
     * @param codetextParameters The code text parameters.
     * @param renderContext Fonts and context used for rendering text (font, etc...).
     */
    public DataBarLayout(BarcodeParameters barcodeParameters, String codeText, String secondaryText,
        CodetextParameters codetextParameters, GraphicsContext renderContext)
    {
        super(barcodeParameters, codeText, secondaryText, codetextParameters, renderContext);
    }
    
    @Override
    protected int[] computeRowHeights(int moduleWidth, int layoutSize, AutoSizeMode autoSize)
    {
        int w = moduleWidth;
        // The line count must be 1 plus a multiple of 4, otherwise the group loop below writes
        // past the array.
        int length = StringUtils.splitLines(codeText).length;
        int h = MathUtil.toInt32(IntMath.round(moduleWidth * barcodeParameters.getDataBar().getAspectRatio()), 14);
        if (autoSize != AutoSizeMode.NONE) {
            // rows counts data rows; the other length - rows lines are one-module separators.
            // Example: 5 lines, layout 200, module 2 gives h = (200 - 6) / 2 = 97 and widths 97,
            // 2, 2, 2, 97.
            int rows = 1 + (length - 1) / 4;
            h = (layoutSize - (length - rows) * w) / rows;
            if (autoSize == AutoSizeMode.NEAREST) {
                // NEAREST keeps each data row at least 34 modules tall, even when the total then
                // exceeds layoutSize.
                h = h < 34 * moduleWidth ? 34 * moduleWidth : h;
            }
        }

        int[] widths = new int[length];
        widths[0] = h;
        // each row group: three separator rows followed by one data row
        for (int i = 1; i < length; i += 4)
        {
            widths[i] = w;
            widths[i + 1] = w;
            widths[i + 2] = w;
            widths[i + 3] = h;
        }

        if (autoSize == AutoSizeMode.INTERPOLATION)
        {
            int sz = 0;
            for (int i = 0; i < length; ++i)
                sz += widths[i];

            // The remainder is spread over separator rows as well as data rows.
            for (int i = 0, d = layoutSize - sz; d > 0; --d, ++i)
                ++widths[i % length];
        }

        return widths;
    }
}
