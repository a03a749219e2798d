package com.aspose.barcode.generation;

import android.graphics.Color;

import com.aspose.barcode.internal.lang.BooleanUtils;
import com.aspose.barcode.internal.lang.IntegerUtils;

/**
 * Settings for one text caption. BaseGenerationParameters holds one caption above the barcode and
 * one below it.
 */
public class CaptionParameters
{
   /**
    Specifies the text of the caption.
    */
   private String text;

   /**
    Specifies the text of the caption.
    */
   public String getText()
   {
      return text;
   }

   /**
    Specifies the text of the caption.
    */
   public void setText(String value)
   {
      text = value;
   }

   /**
    Font used for text.
    */
   private FontUnit font;

   /**
    Font used for text.
    */
   public FontUnit getFont()
   {
      return font;
   }

   /**
    Font used for text.
    */
   public void setFont(FontUnit value)
   {
      font = value;
   }

   /**
    True if Caption is visible.
    */
   private boolean visible;

   /**
    True if Caption is visible.
    */
   public boolean getVisible()
   {
      return visible;
   }

   /**
    True if Caption is visible.
    */
   public void setVisible(boolean value)
   {
      visible = value;
   }

   /**
    Specifies the color of the text.
    */
   private int textColor = Color.BLACK;

   /**
    Specifies the color of the text.
    */
   public int getTextColor()
   {
      return textColor;
   }

   /**
    Specifies the color of the text.
    */
   public void setTextColor(int value)
   {
      textColor = value;
   }

   /**
    Padding between Caption and Barcode/Image border.
    */
   private Padding padding;

   /**
    Padding between Caption and Barcode/Image border.
    */
   public Padding getPadding()
   {
      return padding;
   }

   /**
    Padding between Caption and Barcode/Image border.
    */
   public void setPadding(Padding value)
   {
      padding = value;
   }

   /**
    Text alignment of the caption.
    */
   private TextAlignment alignment = TextAlignment.CENTER;

   /**
    Text alignment of the caption.
    */
   public TextAlignment getAlignment()
   {
      return alignment;
   }

   /**
    Text alignment of the caption.
    */
   public void setAlignment(TextAlignment value)
   {
      alignment = value;
   }

   /**
    * Only padding is created here, so font and text stay null until set. getStateHash tolerates
    * both being null.
    */
   public CaptionParameters()
   {
      setPadding(new Padding());
   }

   public int getStateHash()
   {
      // A null text or font contributes 0 to the hash. Padding and alignment are read without null
      // checks, so setting either to null makes this throw.
      return (((((-1378773152 * -1521134295 + (getText() == null ? 0 : getText().hashCode())) * -1521134295 + (getFont() == null ? 0 : getFont().getStateHash())) * -1521134295 + BooleanUtils.getHashCode(getVisible())) * -1521134295 + IntegerUtils.getHashCode(getTextColor())) * -1521134295 + getPadding().getStateHash()) * -1521134295 + getAlignment().hashCode();
   }
}
