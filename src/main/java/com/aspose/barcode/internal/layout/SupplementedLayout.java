/*
 * Adds an optional supplement to the base layout. When supplement text is present,
 * createSupplement returns a SupplementTextLayout built from the supplement's own text, secondary
 * text and parameters. It shares the barcode parameters and the graphics context with the main
 * layout.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.factory.LayoutStrategy;

public class SupplementedLayout extends BaseLayout
{
    protected String supplementText;
    protected String supplementSecondaryText;
    protected CodetextParameters supplementParameters;

    public SupplementedLayout(BarcodeParameters barcodeParameters, String codeText, String textSecondary, CodetextParameters codetextParameters, String supplementText, String supplementSecondaryText, CodetextParameters supplementParameters, GraphicsContext graphicsContext)
    {
        super(barcodeParameters, codeText, textSecondary, codetextParameters, graphicsContext);
        this.supplementText = supplementText;
        this.supplementSecondaryText = supplementSecondaryText;
        this.supplementParameters = supplementParameters;
    }

    @Override
    protected LayoutStrategy createSupplement()
    {
        // Null or empty supplement text means no supplement, so sizing and drawing proceed as in
        // the base layout.
        if (StringUtils.isNullOrEmpty(supplementText))
        {
            return null;
        }

        // A new instance is built on each call, so every phase works on a fresh layout configured
        // from the same fields.
        return new SupplementTextLayout(barcodeParameters, supplementText, this.supplementSecondaryText, supplementParameters, this.renderContext);
    }
}
