package com.aspose.barcode.internal.factory;

import com.aspose.barcode.internal.geometry.Dimension;

/**
 * Represents margins.
 */
public class LayoutMargins
{
    private LayoutContext renderer;
    private Dimension topMargin = new Dimension(), bottomMargin = new Dimension(),
        leftMargin = new Dimension(), rightMargin = new Dimension();

    /**
     * An initialization constructor.
     *
     * @param bottomMargin the bottom margin.
     * @param leftMargin the left margin.
     * @param topMargin the top margin.
     * @param rightMargin the right margin.
     * @param renderer the renderer.
     */
    public LayoutMargins(Dimension bottomMargin, Dimension leftMargin, Dimension topMargin, Dimension rightMargin,
        LayoutContext renderer)
    {
        setBottomMargin(bottomMargin);
        setLeftMargin(leftMargin);
        setTopMargin(topMargin);
        setRightMargin(rightMargin);
        setRenderer(renderer);
    }

    /**
     * Gets the renderer.
     *
     * @return LayoutContext object.
     */
    public LayoutContext getRenderer()
    {
        return this.renderer;
    }

    /**
     * Sets the renderer.
     *
     * @param value LayoutContext object.
     */
    public void setRenderer(LayoutContext value)
    {
        this.renderer = value;
    }

    /**
     * Gets the top margin.
     *
     * @return Margins.
     */
    public Dimension getTopMargin()
    {
        return topMargin.copy();
    }

    /**
     * Sets the top margin.
     *
     * @param value Margins.
     */
    public void setTopMargin(Dimension value)
    {
        topMargin = value.copy();
    }

    /**
     * Gets the bottom margin.
     *
     * @return Margins.
     */
    public Dimension getBottomMargin()
    {
        return bottomMargin.copy();
    }

    /**
     * Sets the bottom margin.
     *
     * @param value Margins.
     */
    public void setBottomMargin(Dimension value)
    {
        bottomMargin = value.copy();
    }

    /**
     * Gets the left margin.
     *
     * @return Margins.
     */
    public Dimension getLeftMargin()
    {
        return leftMargin.copy();
    }

    /**
     * Sets the left margin.
     *
     * @param value Margins.
     */
    public void setLeftMargin(Dimension value)
    {
        leftMargin = value.copy();
    }

    /**
     * Gets the right margin.
     *
     * @return Margins.
     */
    public Dimension getRightMargin()
    {
        return rightMargin.copy();
    }

    /**
     * Sets the right margin.
     *
     * @param value Margins.
     */
    public void setRightMargin(Dimension value)
    {
        rightMargin = value.copy();
    }
}
