package com.aspose.barcode.generation;

import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.lang.FloatUtils;
import com.aspose.barcode.internal.lang.IntegerUtils;
import com.aspose.barcode.internal.watermark.TextWatermark;
import com.aspose.barcode.internal.watermark.Watermark;

/**
 Base Barcode generation parameters. Parameters can be specified for Caption Above, Caption Below, Border and Barcode object.
*/
public class BaseGenerationParameters
{
   private final Watermark watermark = new TextWatermark("ASPOSE.BARCODE EVALUATION VERSION");

   /**
    Image background color
    */
   private int backColor = 0xFFFFFFFF;

   /**
    Image background color
    */
   public int getBackColor()
   {
      return backColor;
   }

   /**
    Image background color
    */
   public void setBackColor(int value)
   {
      // The value is mirrored into the barcode and codetext settings, which keep their own copies.
      // Until this setter runs, the barcode settings hold 0 while this field defaults to opaque
      // white.
      backColor = value;
      getBarcode().setBackColor(value);
      getBarcode().getCodeTextParameters().setBackColor(value);
   }

   /**
    Resolution in dpi
    */
   private float resolution;

   /**
    Resolution in dpi
    */
   public float getResolution()
   {
      return resolution;
   }

   /**
    Resolution in dpi
    */
   public void setResolution(float value)
   {
      // Setting the current value does nothing, so the Unit values are never rescaled twice for
      // the same resolution. Because the field starts at 0, setting 0 on a new instance returns
      // without reaching the check that throws.
      if (resolution != value)
      {
         // NaN also fails this test and throws.
         if (value > 0)
         {
            resolution = value;
            // set BarcodeParameters.Resolution
            getBarcode().setResolution(resolution);
            // Every Unit read in applyResolution must be non-null by this point.
            applyResolution(resolution);
         }
         else
         {
            throw new IllegalArgumentException("Resolution could not be less or equal to zero.");
         }
      }
   }

   private float rotationAngle;

   /**
    Specifies rotation angle.
    */
   public float getRotationAngle()
   {
      return rotationAngle;
   }

   /**
    Specifies rotation angle.
    */
   public void setRotationAngle(float value)
   {
      // The Java float remainder keeps the sign of the input: 370.5 gives 10.5, -450 gives -90 and
      // 720 gives 0.
      rotationAngle = value % 360;
   }

   float getEffectiveRotationAngle()
   {
      // The stored angle is left unchanged; only the value returned here is forced to 0.
      return shouldIgnoreRotation() ? 0.f : getRotationAngle();
   }

   private boolean shouldIgnoreRotation()
   {
      // A patch code in any format other than PATCH_ONLY is drawn unrotated.
      return getBarcode().getBarcodeType() == EncodeTypes.PATCH_CODE && getBarcode().getPatchCode().getPatchFormat() != PatchFormat.PATCH_ONLY;
   }

   /**
    Specifies the text caption above the barcode.
    */
   private CaptionParameters captionAbove;

   /**
    Specifies the text caption above the barcode.
    */
   public CaptionParameters getCaptionAbove()
   {
      return captionAbove;
   }

   /**
    Specifies the text caption above the barcode.
    */
   void setCaptionAbove(CaptionParameters value)
   {
      captionAbove = value;
   }

   private CaptionParameters captionBelow;

   /**
    Specifies the text caption below the barcode.
    */
   public CaptionParameters getCaptionBelow()
   {
      return captionBelow;
   }

   /**
    Specifies the text caption below the barcode.
    */
   void setCaptionBelow(CaptionParameters value)
   {
      this.captionBelow = value;
   }

   /**
    Specifies export AutoSize mode for a barcode image.
    */
   public AutoSizeMode getAutoSizeMode()
   {
      return getBarcode().getAutoSizeMode();
   }

   /**
    Specifies export AutoSize mode for a barcode image.
    */
   public void setAutoSizeMode(AutoSizeMode value)
   {
      getBarcode().setAutoSizeMode(value);
   }

   /**
    Specifies height of barcode part.
    */
   public Unit getImageHeight()
   {
      return getBarcode().getBarCodeHeight();
   }

   /**
    Specifies height of barcode part.
    */
   public void setImageHeight(Unit value)
   {
      getBarcode().setBarCodeHeight(value);
   }

   /**
    Specifies width of barcode part.
    */
   public Unit getImageWidth()
   {
      return getBarcode().getBarCodeWidth();
   }

   /**
    Specifies width of barcode part.
    */
   public void setImageWidth(Unit value)
   {
      getBarcode().setBarCodeWidth(value);
   }

   private BarcodeParameters barcode;

   /**
    Specifies Barcode parameters.
    */
   public BarcodeParameters getBarcode()
   {
      return barcode;
   }

   /**
    Specifies Barcode parameters.
    */
   void setBarcode(BarcodeParameters value)
   {
      this.barcode = value;
   }

   private BorderParameters border;

   /**
    Specifies Border parameters.
    */
   public BorderParameters getBorder()
   {
      return border;
   }

   /**
    Specifies Border parameters.
    */
   void setBorder(BorderParameters value)
   {
      this.border = value;
   }

   Watermark getWatermark()
   {
      return watermark;
   }

   boolean isWatermarkEnabled()
   {
      return watermark.isEnabled();
   }

   /**
    Caption.
    */
   private String label;

   /**
    Caption.
    */
   String getLabel()
   {
      return label;
   }

   /**
    Caption.
    */
   void setLabel(String value)
   {
      this.label = value;
   }

   /**
    Default constructor
    */
   BaseGenerationParameters()
   {
      // The barcode settings must exist before setBackColor or setResolution runs, because both
      // methods write into them.
      setCaptionAbove(new CaptionParameters());
      setCaptionBelow(new CaptionParameters());
      setBarcode(new BarcodeParameters());
      setBorder(new BorderParameters());
   }

   /**
    * Rescales every resolution-dependent Unit. A new Unit setting must be added here, or it will
    * not follow resolution changes.
    */
   private void applyResolution(float resolution)
   {
      getBorder().getWidth().updateResolution(resolution);
      getCaptionAbove().getFont().getSize().updateResolution(resolution);
      getCaptionAbove().getPadding().updateResolution(resolution);
      getCaptionBelow().getFont().getSize().updateResolution(resolution);
      getCaptionBelow().getPadding().updateResolution(resolution);
      getImageHeight().updateResolution(resolution);
      getImageWidth().updateResolution(resolution);
      getBarcode().getBarHeight().updateResolution(resolution);
      getBarcode().getXDimension().updateResolution(resolution);
      getBarcode().getPadding().updateResolution(resolution);
      getBarcode().getCodeTextParameters().getSpace().updateResolution(resolution);
      getBarcode().getCodeTextParameters().getFont().getSize().updateResolution(resolution);
      getBarcode().getCoupon().getSupplementSpace().updateResolution(resolution);
      getBarcode().getSupplement().getSupplementSpace().updateResolution(resolution);
      getBarcode().getITF().getItfBorderThickness().updateResolution(resolution);
      getBarcode().getAustralianPost().getAustralianPostShortBarHeight().updateResolution(resolution);
      getBarcode().getPostal().getPostalShortBarHeight().updateResolution(resolution);
   }

   int computeStateHash()
   {
      // Uses the same fold as BarcodeParameters.getStateHash. The barcode term already includes
      // back color and resolution. Auto-size mode and image size enter the hash only here, and
      // image height and width must be non-null.
      return (((((((((1659551764 * -1521134295 + IntegerUtils.getHashCode(getBackColor())) * -1521134295 + FloatUtils.getHashCode(getResolution())) * -1521134295 + FloatUtils.getHashCode(getRotationAngle())) * -1521134295 + getCaptionAbove().getStateHash()) * -1521134295 + getCaptionBelow().getStateHash()) * -1521134295 + getBarcode().getStateHash()) * -1521134295 + getBorder().getStateHash()) * -1521134295 + getAutoSizeMode().hashCode()) * -1521134295 + getImageHeight().hashCode()) * -1521134295 + getImageWidth().hashCode();
   }
}
