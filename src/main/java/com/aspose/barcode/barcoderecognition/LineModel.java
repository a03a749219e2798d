/*
 * Models a line as y = slope * x + intercept, with vertical and horizontal flags and fixed
 * coordinates that override that form for axis-aligned lines. The two projection methods map a
 * point onto the line by keeping one of its coordinates and computing the other, rounded to an
 * int, and perpendicularThrough builds the perpendicular through a point. The constructor sets
 * only slope and intercept, so the flags and fixed coordinates must be set afterwards before
 * axis-aligned lines behave as such.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.system.FloatHelper;
import com.aspose.barcode.internal.geometry.Point2;

class LineModel
{
	private float slope;
    private float intercept;

    boolean vertical;
    
    public boolean isVertical() {
		return vertical;
	}

	public void setVertical(boolean b) {
		this.vertical = b;
	}

	private int fixedX;
	
	public int getFixedX() {
		return fixedX;
	}

	public void setFixedX(int x) {
		fixedX = x;
	}

	private int fixedY;
	
	public int getFixedY() {
		return fixedY;
	}

	public void setFixedY(int x) {
		fixedY = x;
	}
	

	private boolean horizontal;
	
	public boolean isHorizontal() {
		return horizontal;
	}

	public void setHorizontal(boolean b) {
		this.horizontal = b;
	}


	public LineModel(float slope, float intercept) {
		super();
		
		this.slope = slope;
		this.intercept = intercept;
	}
    
    public float getSlope()
    {
    	return this.slope;
    }
    
    public float getIntercept()
    {
    	return this.intercept;
    }

    public Point2 pointOnLineForX(Point2 markerX)
    {
    	if (this.isVertical())
    	{
    		return new Point2(this.getFixedX(), markerX.getY());
    	}
    	
    	if (this.isHorizontal())
    	{
    		return new Point2(markerX.getX(), this.getFixedY());
    	}
    	
        // Rounds by adding 0.5 and truncating; with slope 2, intercept 1.3 and x = 3 the value is
        // 7.3 + 0.5 = 7.8, giving y = 7.
        return new Point2(markerX.getX(), (int)(this.slope * markerX.getX() + this.intercept + 0.5f));
    }
    
    public Point2 pointOnLineForY(Point2 markerY)
    {
    	if (this.isVertical())
    	{
    		return new Point2(this.getFixedX(), markerY.getY());
    	}
    	if (this.isHorizontal())
    	{
    		return new Point2(markerY.getX(), this.getFixedY());
    	}
    	int y = markerY.getY();
    	// Inverts the line to x = (y - intercept) / slope; with slope 2, intercept 1 and y = 8
    	// this is 3.5 + 0.5 = 4.0, giving x = 4.
    	int x = (int)((markerY.getY() - this.intercept) / this.slope + 0.5);
    	return new Point2(x, y);
    }

    public LineModel perpendicularThrough(Point2 markerY)
    {
    	// An infinite slope gets a horizontal perpendicular fixed at the point's Y.
    	if (FloatHelper.isInfinity(this.slope)) {
            float f = 0.0f;
			float b = markerY.getY();
            LineModel l = new LineModel(f, b);
            l.setHorizontal(true);
            l.setFixedY(markerY.getY());
            return l;
        }
        else if (this.slope == 0.0f)
        {
        	// With a zero slope the flags decide the case: a vertical-flagged line gets a
        	// horizontal perpendicular, a horizontal-flagged one a vertical perpendicular at the
        	// point's X.
        	if (this.isVertical())
        	{
        		LineModel l = new LineModel(0.0f, markerY.getY());
                l.setHorizontal(true);
                l.fixedY = markerY.getY();
                return l;
        	}
        	if (this.isHorizontal())
        	{
        		LineModel l = new LineModel(0.0f, markerY.getX());
                l.setVertical(true);
                l.fixedX = markerY.getX();
                return l;
        	}
        	
            // A zero-slope line with neither flag set yields a line whose slope and intercept are
            // both NaN.
            return new LineModel(Float.NaN, Float.NaN);
        }
        else
        {
            // Uses the negative reciprocal and solves the intercept from the point; slope 2 gives
            // -0.5, and point (4, 3) gives intercept 3 + 2 = 5.
            float slope = -1.0f / this.slope;
            
			float intercept = markerY.getY() - slope * markerY.getX();
            LineModel l = new LineModel(slope, intercept);
            return l;
        }
    }
}
