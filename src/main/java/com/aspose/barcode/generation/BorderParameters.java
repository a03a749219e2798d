package com.aspose.barcode.generation;

import android.graphics.Color;

import com.aspose.barcode.BorderDashStyle;
import com.aspose.barcode.internal.lang.BooleanUtils;
import com.aspose.barcode.internal.lang.IntegerUtils;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

/**
 Border parameters. Specifies the border around the output image.
*/
public class BorderParameters
{
   /**
    True if Border is visible.
    */
   private boolean visible;

   /**
    True if Border is visible.
    */
   public boolean getVisible()
   {
      return visible;
   }

   /**
    True if Border is visible.
    */
   public void setVisible(boolean value)
   {
      visible = value;
   }

   /**
    Border width.
    */
   private Unit width;

   /**
    Border width.
    */
   public Unit getWidth()
   {
      return width;
   }

   /**
    Border width.
    */
   public void setWidth(Unit value)
   {
      width = value;
   }

   int getRenderedWidth()
   {
      // A hidden border takes no space, whatever its width.
      return getVisible() ? getWidth().getPx() : 0;
   }

   int getStateHash()
   {
      // Width must be assigned before this runs, because the constructor leaves it null. Dash
      // style starts as SOLID and must not be set to null.
      return (((-897378922 * -1521134295 + BooleanUtils.getHashCode(getVisible())) * -1521134295 + getWidth().hashCode()) * -1521134295 + getDashStyle().hashCode()) * -1521134295 + IntegerUtils.getHashCode(getColor());
   }

   @Override
   public String toString()
   {
      // The placeholders follow the array order: width, dash style, color, then visibility.
      return StringUtils.format("{0}; {1}; {2}; Visible: {3}", new Object[]{getWidth(), MathUtil.toFormatArgument(getDashStyle()), MathUtil.toFormatArgument(Integer.valueOf(getColor())), MathUtil.toFormatArgument(Boolean.valueOf(getVisible()))});
   }

   /**
    Specifies the dash style of the border.
    
    Default value is BorderDashStyle.Solid.
    */
   private BorderDashStyle dashStyle = BorderDashStyle.SOLID;

   /**
    Specifies the dash style of the border.
    
    Default value is BorderDashStyle.Solid.
    */
   public BorderDashStyle getDashStyle()
   {
      return dashStyle;
   }

   /**
    Specifies the dash style of the border.
    
    Default value is BorderDashStyle.Solid.
    */
   public void setDashStyle(BorderDashStyle value)
   {
      dashStyle = value;
   }

   /**
    Specifies color of the border.
    */
   private int color = Color.BLACK;

   /**
    Specifies color of the border.
    */
   public int getColor()
   {
      return color;
   }

   /**
    Specifies color of the border.
    */
   public void setColor(int value)
   {
      color = value;
   }

   /**
    * Leaves width null until it is assigned. Color and dash style keep their field defaults.
    */
   BorderParameters()
   {
   }
}
