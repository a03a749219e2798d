package com.aspose.barcode.internal.factory;

import com.aspose.barcode.internal.geometry.Dimension;

/**
 * Represents margins.
 */
public class LayoutMargins
{
    /**
     * Margins are copied on every get and set, so a caller's Dimension never aliases the stored
     * value. The context is kept by reference.
     */
    private LayoutContext context;
    private Dimension topMargin = new Dimension(), bottomMargin = new Dimension(),
        leftMargin = new Dimension(), rightMargin = new Dimension();

    /**
     * An initialization constructor.
     *
     * @param bottomMargin the bottom margin.
     * @param leftMargin the left margin.
     * @param topMargin the top margin.
     * @param rightMargin the right margin.
     * @param context the layout context.
     */
    public LayoutMargins(Dimension bottomMargin, Dimension leftMargin, Dimension topMargin, Dimension rightMargin,
        LayoutContext context)
    {
        // Parameter order is bottom, left, top, right, unlike the field order. A null margin
        // throws NullPointerException from copy().
        setBottomMargin(bottomMargin);
        setLeftMargin(leftMargin);
        setTopMargin(topMargin);
        setRightMargin(rightMargin);
        setContext(context);
    }

    /**
     * Gets the layout context.
     *
     * @return LayoutContext object.
     */
    public LayoutContext getContext()
    {
        return this.context;
    }

    /**
     * Sets the layout context.
     *
     * @param value LayoutContext object.
     */
    public void setContext(LayoutContext value)
    {
        this.context = value;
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
