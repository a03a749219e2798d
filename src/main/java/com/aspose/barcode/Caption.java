package com.aspose.barcode;

import android.graphics.Color;
import android.text.TextPaint;

import com.aspose.barcode.internal.util.StringUtils;

public class Caption {
	public Caption copy()
	{
		return new Caption(this.text, this.visible, this.textAlign, this.space, this.foreColor, this.font);
	}
	
	public Caption()
	{
		this("", true, StringAlignment.NEAR, 1.0f, Color.BLACK, FontFactory.createDefault());
	}
	
	public Caption(String text)
	{
		this(text, true, StringAlignment.NEAR, 1.0f, Color.BLACK, FontFactory.createDefault());
	}

	public Caption(String text, boolean visible, StringAlignment alignment, float space, int color, TextPaint font) 
	{
		this.validateSpace(space, "Space");
		
		this.text = text;
		this.visible = visible;
		this.textAlign = alignment;
		this.space = space;
		this.font = font;
		this.foreColor = color;
	}

	private int foreColor = 0;
	/**
	 * Gets or sets the foreground color of the caption text
	 * @return ForeColor
	 */
	public int getForeColor(){return this.foreColor;};
	public void setForeColor(int value){this.foreColor = value;};
	
	private TextPaint font;
	/**
	 * Gets or sets the text font
	 * @return Font
	 */
	public TextPaint getFont(){return this.font;};
	public void setFont(TextPaint value){this.font = value;};
	
	private float space;
	/**
	 * Gets or sets the space between the barcode and caption text
	 * @return Space
	 */
	public float getSpace(){return this.space;};
	public void setSpace(float value){this.validateSpace(value, "Space"); this.space = value;};
	
	private StringAlignment textAlign;
	/**
	 * Gets or sets the alignment of caption text
	 * @return TextAlign
	 */
	public StringAlignment getTextAlign(){return this.textAlign;};
	public void setTextAlign(StringAlignment value){this.textAlign = value;};

	private String text;
	/**
	 * Gets or sets the text of caption
	 * @return Text
	 */
	public String getText(){return this.text;};
	public void setText(String value){this.text = value;};
	
	/**
	 * Checks if space is out of allowed range
	 * @param space the value to check
	 * @param paramName the name of parameter
	 */
	private void validateSpace(float space, String paramName)
	{
		if(space < 0)
		{
			throw new IllegalArgumentException(StringUtils.format("{0} cannot be negative", new Object[]{paramName}));
		}
	}

	
	/// <summary>
	/// Gets or sets the visibility of a caption text
	/// true to text drawn (caption appears)
	/// false to text not drawn (caption is invisible)
	/// </summary>
	/// <value>
	/// The Visible
	/// </value>
	private boolean visible = true;
	
	public boolean getVisible()
	{
		return visible;
	}
	
	public void setVisible(boolean value)
	{
		visible = value;
	}
	
}
