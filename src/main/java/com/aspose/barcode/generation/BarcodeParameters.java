package com.aspose.barcode.generation;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.lang.BooleanUtils;
import com.aspose.barcode.internal.lang.FloatUtils;
import com.aspose.barcode.internal.lang.IntegerUtils;

/**
 Barcode parameters for different symbologies.
*/
public class BarcodeParameters
{
   /**
    Specifies a barcode type.
    */
   private BaseEncodeType barcodeType;

   /**
    * Deprecated for callers, but getSupplementSpace, getAspectRatio, getColumns, getRows and the
    * other type-dependent getters still branch on this value.
    */
   @Deprecated
   public BaseEncodeType getBarcodeType()
   {
      return barcodeType;
   }

   /**
    * There is no null check here. The type-dependent getters compare against this reference and
    * fall through to their defaults when it matches no listed type.
    */
   public void setBarcodeType(BaseEncodeType value)
   {
      barcodeType = value;
   }

   /**
    Plain text string or composite text.
    */
   private String codeText;

   /**
    Plain text string or composite text.
    */
   public String getCodeText()
   {
      return codeText;
   }

   /**
    Plain text string or composite text.
    */
   public void setCodeText(String value)
   {
      codeText = value;
   }

   /**
    Specifies the base size of one bar.
    */
   private Unit xDimension;

   /**
    Specifies the base size of one bar.
    */
   public Unit getXDimension()
   {
      return xDimension;
   }

   /**
    Specifies the base size of one bar.
    */
   public void setXDimension(Unit value)
   {
      xDimension = value;
   }

   /**
    Specifies the normal bar height, if possible to apply.
    */
   private Unit barHeight;

   /**
    Specifies the normal bar height, if possible to apply.
    */
   public Unit getBarHeight()
   {
      return barHeight;
   }

   /**
    Specifies the normal bar height, if possible to apply.
    */
   public void setBarHeight(Unit value)
   {
      barHeight = value;
   }

   /**
    Specifies export AutoSize mode for a barcode image.
    */
   private AutoSizeMode autoSizeMode = AutoSizeMode.NONE;

   /**
    Specifies export AutoSize mode for a barcode image.
    */
   @Deprecated
   public AutoSizeMode getAutoSizeMode()
   {
      return autoSizeMode;
   }

   /**
    Specifies export AutoSize mode for a barcode image.
    */
   @Deprecated
   public void setAutoSizeMode(AutoSizeMode value)
   {
      autoSizeMode = value;
   }

   /**
    Specifies height of barcode part.
    */
   private Unit barCodeHeight;

   /**
    Specifies height of barcode part.
    */
   @Deprecated
   public Unit getBarCodeHeight()
   {
      return barCodeHeight;
   }

   /**
    Specifies height of barcode part.
    */
   @Deprecated
   public void setBarCodeHeight(Unit value)
   {
      barCodeHeight = value;
   }

   /**
    Specifies width of barcode part.
    */
   private Unit barCodeWidth;

   /**
    Specifies width of barcode part.
    */
   @Deprecated
   public Unit getBarCodeWidth()
   {
      return barCodeWidth;
   }

   /**
    Specifies width of barcode part.
    */
   @Deprecated
   public void setBarCodeWidth(Unit value)
   {
      barCodeWidth = value;
   }

   /**
    Specifies the bar color.
    */
   private int barColor = 0;

   /**
    Specifies the bar color.
    */
   @Deprecated
   public int getForeColor()
   {
      // This is an alias for the bar color. Reads and writes go to the same field as getBarColor
      // and setBarColor.
      return getBarColor();
   }

   /**
    Specifies the bar color.
    */
   @Deprecated
   public void setForeColor(int value)
   {
      setBarColor(value);
   }

   /**
    Specifies the bar color.
    */
   public int getBarColor()
   {
      return barColor;
   }

   /**
    Specifies the bar color.
    */
   public void setBarColor(int value)
   {
      barColor = value;
   }

   /**
    Specifies the margins, which should be empty area between the barcode part and the caption above/below or
    the image edges.
    */
   private Padding padding;

   /**
    Specifies the margins, which should be empty area between the barcode part and the caption above/below or
    the image edges.
    */
   public Padding getPadding()
   {
      return padding;
   }

   /**
    Specifies the margins, which should be empty area between the barcode part and the caption above/below or
    the image edges.
    */
   void setPadding(Padding value)
   {
      // The constructor assigns a fresh Padding, and the resolution update and getStateHash read
      // it without a null check.
      padding = value;
   }

   /**
    Specifies, whether checksum caption must always be shown.
    */
   private boolean checksumAlwaysShow;

   /**
    Specifies, whether checksum caption must always be shown.
    */
   public boolean getChecksumAlwaysShow()
   {
      return checksumAlwaysShow;
   }

   /**
    Specifies, whether checksum caption must always be shown.
    */
   public void setChecksumAlwaysShow(boolean value)
   {
      checksumAlwaysShow = value;
   }

   /**
    Specifies, whether checksum calculation should be enabled.
    */
   private EnableChecksum checksumEnabled = EnableChecksum.DEFAULT;

   /**
    Specifies, whether checksum calculation should be enabled.
    */
   public EnableChecksum isChecksumEnabled()
   {
      return checksumEnabled;
   }

   /**
    Specifies, whether checksum calculation should be enabled.
    */
   public void setChecksumEnabled(EnableChecksum value)
   {
      checksumEnabled = value;
   }

   /**
    Specifies whether escape characters in the CodeText string are allowed.
    */
   private boolean enableEscape;

   /**
    Specifies whether escape characters in the CodeText string are allowed.
    */
   public boolean getEnableEscape()
   {
      return enableEscape;
   }

   /**
    Specifies whether escape characters in the CodeText string are allowed.
    */
   public void setEnableEscape(boolean value)
   {
      enableEscape = value;
   }

   /**
    Specifies whether the CodeText checking should throw exceptions in case of incorrect symbol or any other
    CodeText incompatibility.
    */
   private boolean throwExceptionWhenCodeTextIncorrect;

   /**
    Specifies whether the CodeText checking should throw exceptions in case of incorrect symbol or any other
    CodeText incompatibility.
    */
   public boolean getThrowExceptionWhenCodeTextIncorrect()
   {
      return throwExceptionWhenCodeTextIncorrect;
   }

   /**
    Specifies whether the CodeText checking should throw exceptions in case of incorrect symbol or any other
    CodeText incompatibility.
    */
   public void setThrowExceptionWhenCodeTextIncorrect(boolean value)
   {
      throwExceptionWhenCodeTextIncorrect = value;
   }

   /**
    Specifies Wide Narrow ratio for bar-code images.
    */
   private float wideNarrowRatio;

   /**
    Specifies Wide Narrow ratio for bar-code images.
    */
   public float getWideNarrowRatio()
   {
      return wideNarrowRatio;
   }

   /**
    Specifies Wide Narrow ratio for bar-code images. Must be greater than zero.
    */
   public void setWideNarrowRatio(float value)
   {
      // Zero, negative values and NaN all fail this test and throw. The field starts at 0 until a
      // valid ratio is set.
      if (value > 0)
      {
         wideNarrowRatio = value;
      }
      else
      {
         throw new IllegalArgumentException("WideNarrowRatio could not be less or equal to zero.");
      }
   }

   /**
    Specifies Codetext settings.
    */
   private CodetextParameters codeTextParameters;

   /**
    Specifies Codetext settings.
    */
   public CodetextParameters getCodeTextParameters()
   {
      return codeTextParameters;
   }

   /**
    Specifies Codetext settings.
    */
   void setCodeTextParameters(CodetextParameters value)
   {
      codeTextParameters = value;
   }

   /**
    Whether to draw the barcode with filled bars.
    */
   private boolean filledBars;

   /**
    Whether to draw the barcode with filled bars.
    */
   public boolean getFilledBars()
   {
      return filledBars;
   }

   /**
    Whether to draw the barcode with filled bars.
    */
   public void setFilledBars(boolean value)
   {
      filledBars = value;
   }

   /**
    * The nested parameter fields below have private setters, called only from the constructor.
    * Each one holds the object created there for the life of this instance.
    */
   private PostalParameters postal;

   public PostalParameters getPostal()
   {
      return postal;
   }

   private void setPostal(PostalParameters value)
   {
      postal = value;
   }

   private PatchCodeParameters patchCode;

   public PatchCodeParameters getPatchCode()
   {
      return patchCode;
   }

   private void setPatchCode(PatchCodeParameters value)
   {
      patchCode = value;
   }

   private AustralianPostParameters australianPost;

   public AustralianPostParameters getAustralianPost()
   {
      return australianPost;
   }

   private void setAustralianPost(AustralianPostParameters value)
   {
      australianPost = value;
   }

   private DataBarParameters dataBar;

   public DataBarParameters getDataBar()
   {
      return dataBar;
   }

   private void setDataBar(DataBarParameters value)
   {
      dataBar = value;
   }

   private CodablockParameters codablock;

   public CodablockParameters getCodablock()
   {
      return codablock;
   }

   private void setCodablock(CodablockParameters value)
   {
      codablock = value;
   }

   private DataMatrixParameters dataMatrix;

   public DataMatrixParameters getDataMatrix()
   {
      return dataMatrix;
   }

   private void setDataMatrix(DataMatrixParameters value)
   {
      dataMatrix = value;
   }

   private Code16KParameters code16K;

   public Code16KParameters getCode16K()
   {
      return code16K;
   }

   private void setCode16K(Code16KParameters value)
   {
      code16K = value;
   }

   private DotCodeParameters dotCode;

   public DotCodeParameters getDotCode()
   {
      return dotCode;
   }

   private void setDotCode(DotCodeParameters value)
   {
      dotCode = value;
   }

   private ITFParameters itf;

   public ITFParameters getITF()
   {
      return itf;
   }

   private void setITF(ITFParameters value)
   {
      itf = value;
   }

   private Pdf417Parameters pdf417;

   public Pdf417Parameters getPdf417()
   {
      return pdf417;
   }

   private void setPdf417(Pdf417Parameters value)
   {
      pdf417 = value;
   }

   private QrParameters qr;

   public QrParameters getQR()
   {
      return qr;
   }

   private void setQR(QrParameters value)
   {
      qr = value;
   }

   private SupplementParameters supplement;

   public SupplementParameters getSupplement()
   {
      return supplement;
   }

   private void setSupplement(SupplementParameters value)
   {
      supplement = value;
   }

   private MaxiCodeParameters maxiCode;

   public MaxiCodeParameters getMaxiCode()
   {
      return maxiCode;
   }

   private void setMaxiCode(MaxiCodeParameters value)
   {
      maxiCode = value;
   }

   private AztecParameters aztec;

   public AztecParameters getAztec()
   {
      return aztec;
   }

   private void setAztec(AztecParameters value)
   {
      aztec = value;
   }

   private CodabarParameters codabar;

   public CodabarParameters getCodabar()
   {
      return codabar;
   }

   private void setCodabar(CodabarParameters value)
   {
      codabar = value;
   }

   private CouponParameters coupon;

   public CouponParameters getCoupon()
   {
      return coupon;
   }

   private void setCoupon(CouponParameters value)
   {
      coupon = value;
   }

   private ComplexBarcodeParameters complexBarcode;

   public ComplexBarcodeParameters getComplexBarcode()
   {
      return complexBarcode;
   }

   private void setComplexBarcode(ComplexBarcodeParameters value)
   {
      complexBarcode = value;
   }

   /**
    * Creates every nested parameter object up front, so the type-dependent getters, setColumns,
    * setRows and getStateHash can dereference them without null checks. Scalar settings such as
    * code text, x-dimension and bar height stay null until assigned.
    */
   BarcodeParameters()
   {
      setPadding(new Padding());
      setCodeTextParameters(new CodetextParameters());
      setCoupon(new CouponParameters());
      setCodabar(new CodabarParameters());
      setAztec(new AztecParameters());
      setMaxiCode(new MaxiCodeParameters());
      setSupplement(new SupplementParameters());
      setQR(new QrParameters());
      setPdf417(new Pdf417Parameters());
      setITF(new ITFParameters());
      setDotCode(new DotCodeParameters());
      setCode16K(new Code16KParameters());
      setDataMatrix(new DataMatrixParameters());
      setCodablock(new CodablockParameters());
      setDataBar(new DataBarParameters());
      setAustralianPost(new AustralianPostParameters());
      setPostal(new PostalParameters());
      setComplexBarcode(new ComplexBarcodeParameters());
      setPatchCode(new PatchCodeParameters());
   }

   /**
    Width of the barcode part.
    */
   private int calculatedBarCodeWidth;

   /**
    Width of the barcode part.
    */
   public int getCalculatedBarCodeWidth()
   {
      return calculatedBarCodeWidth;
   }

   /**
    Width of the barcode part.
    */
   @Deprecated
   public void setCalculatedBarCodeWidth(int value)
   {
      calculatedBarCodeWidth = value;
   }

   /**
    * The same array is stored and returned, so later changes by either side show through.
    */
   private int[] barWidths;

   int[] getBarWidths()
   {
      return barWidths;
   }

   void setBarWidths(int[] value)
   {
      barWidths = value;
   }

   /**
    the background color
    */
   private int backColor = 0;

   /**
    the background color
    */
   @Deprecated
   public int getBackColor()
   {
      return backColor;
   }

   /**
    the background color
    */
   void setBackColor(int value)
   {
      // BaseGenerationParameters.setBackColor keeps this in step with the image background. Until
      // that runs, this holds 0.
      backColor = value;
   }

   /**
    Resolution in dpi
    */
   private float resolution;

   /**
    Resolution in dpi
    */
   @Deprecated
   public float getResolution()
   {
      return resolution;
   }

   /**
    Resolution in dpi
    */
   void setResolution(float value)
   {
      // Set by BaseGenerationParameters.setResolution, together with the rescaling of the Unit
      // values.
      resolution = value;
   }

   @Deprecated
   public int getSupplementSpace()
   {
      // Coupon types keep their supplement gap in the coupon settings. Every other type, including
      // types without a supplement, reports the gap from the supplement settings, in pixels.
      if (getBarcodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON || getBarcodeType() == EncodeTypes.UPCA_GS_1_CODE_128_COUPON)
      {
         return getCoupon().getSupplementSpace().getPx();
      }
      else
      {
         return getSupplement().getSupplementSpace().getPx();
      }
   }

   @Deprecated
   public int getPostalShortBarHeight()
   {
      // Only the postal types have a short bar height; every other type reports 0.
      if (getBarcodeType() == EncodeTypes.POSTNET || getBarcodeType() == EncodeTypes.PLANET)
      {
         return getPostal().getPostalShortBarHeight().getPx();
      }
      else if (getBarcodeType() == EncodeTypes.AUSTRALIA_POST)
      {
         return getAustralianPost().getAustralianPostShortBarHeight().getPx();
      }
      else
      {
         return 0;
      }
   }

   @Deprecated
   public float getAspectRatio()
   {
      // Types are matched by reference against the EncodeTypes constants. The checks run in order
      // and the first match wins. A type with no aspect ratio setting gets 1.0.
      if (getBarcodeType() == EncodeTypes.AZTEC)
      {
         return getAztec().getAspectRatio();
      }
      if (getBarcodeType() == EncodeTypes.MAXI_CODE)
      {
         return getMaxiCode().getAspectRatio();
      }
      if (getBarcodeType() == EncodeTypes.QR || getBarcodeType() == EncodeTypes.GS_1_QR)
      {
         return getQR().getAspectRatio();
      }
      if (getBarcodeType() == EncodeTypes.PDF_417 || getBarcodeType() == EncodeTypes.MICRO_PDF_417 || getBarcodeType() == EncodeTypes.MACRO_PDF_417)
      {
         return getPdf417().getAspectRatio();
      }
      if (getBarcodeType() == EncodeTypes.DOT_CODE)
      {
         return getDotCode().getAspectRatio();
      }
      if (getBarcodeType() == EncodeTypes.CODE_16_K)
      {
         return getCode16K().getAspectRatio();
      }
      if (getBarcodeType() == EncodeTypes.DATA_MATRIX || getBarcodeType() == EncodeTypes.GS_1_DATA_MATRIX)
      {
         return getDataMatrix().getAspectRatio();
      }
      if (getBarcodeType() == EncodeTypes.CODABLOCK_F || getBarcodeType() == EncodeTypes.GS_1_CODABLOCK_F)
      {
         return getCodablock().getAspectRatio();
      }
      // The UPC-A coupon with DataBar uses the DataBar settings here and in getColumns and
      // getRows.
      if ((getBarcodeType() == EncodeTypes.DATABAR_EXPANDED || getBarcodeType() == EncodeTypes.DATABAR_EXPANDED_STACKED || getBarcodeType() == EncodeTypes.DATABAR_LIMITED || getBarcodeType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL || getBarcodeType() == EncodeTypes.DATABAR_STACKED || getBarcodeType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL || getBarcodeType() == EncodeTypes.DATABAR_TRUNCATED || getBarcodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
      {
         return getDataBar().getAspectRatio();
      }
      return 1.0f;
   }

   @Deprecated
   public int getColumns()
   {
      if (getBarcodeType() == EncodeTypes.PDF_417 || getBarcodeType() == EncodeTypes.MICRO_PDF_417 || getBarcodeType() == EncodeTypes.MACRO_PDF_417)
      {
         return getPdf417().getColumns();
      }
      if (getBarcodeType() == EncodeTypes.DATA_MATRIX || getBarcodeType() == EncodeTypes.GS_1_DATA_MATRIX)
      {
         return getDataMatrix().getColumns();
      }
      if (getBarcodeType() == EncodeTypes.CODABLOCK_F || getBarcodeType() == EncodeTypes.GS_1_CODABLOCK_F)
      {
         return getCodablock().getColumns();
      }
      if ((getBarcodeType() == EncodeTypes.DATABAR_EXPANDED || getBarcodeType() == EncodeTypes.DATABAR_EXPANDED_STACKED || getBarcodeType() == EncodeTypes.DATABAR_LIMITED || getBarcodeType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL || getBarcodeType() == EncodeTypes.DATABAR_STACKED || getBarcodeType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL || getBarcodeType() == EncodeTypes.DATABAR_TRUNCATED || getBarcodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
      {
         return getDataBar().getColumns();
      }
      // A result of 0 means the current type has no column setting.
      return 0;
   }

   /**
    Sets the column count for every symbology that supports it.
    */
   void setColumns(int value)
   {
      // The value is written to all four holders regardless of the current type, so it is kept if
      // the type changes later.
      getPdf417().setColumns(value);
      getDataMatrix().setColumns(value);
      getCodablock().setColumns(value);
      getDataBar().setColumns(value);
   }

   @Deprecated
   public int getRows()
   {
      if (getBarcodeType() == EncodeTypes.PDF_417 || getBarcodeType() == EncodeTypes.MICRO_PDF_417 || getBarcodeType() == EncodeTypes.MACRO_PDF_417)
      {
         return getPdf417().getRows();
      }
      if (getBarcodeType() == EncodeTypes.DATA_MATRIX || getBarcodeType() == EncodeTypes.GS_1_DATA_MATRIX)
      {
         return getDataMatrix().getRows();
      }
      if (getBarcodeType() == EncodeTypes.CODABLOCK_F || getBarcodeType() == EncodeTypes.GS_1_CODABLOCK_F)
      {
         return getCodablock().getRows();
      }
      if ((getBarcodeType() == EncodeTypes.DATABAR_EXPANDED || getBarcodeType() == EncodeTypes.DATABAR_EXPANDED_STACKED || getBarcodeType() == EncodeTypes.DATABAR_LIMITED || getBarcodeType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL || getBarcodeType() == EncodeTypes.DATABAR_STACKED || getBarcodeType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL || getBarcodeType() == EncodeTypes.DATABAR_TRUNCATED || getBarcodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
      {
         return getDataBar().getRows();
      }
      // A result of 0 means the current type has no row setting.
      return 0;
   }

   /**
    Sets the row count for every symbology that supports it.
    */
   void setRows(int value)
   {
      getPdf417().setRows(value);
      getDataMatrix().setRows(value);
      getCodablock().setRows(value);
      getDataBar().setRows(value);
   }

   @Deprecated
   public int getQuietZonesWidthInXDim()
   {
      if (getBarcodeType() == EncodeTypes.ITF_6 || getBarcodeType() == EncodeTypes.ITF_14)
      {
         // The ITF coefficient applies to each side, so the total is twice the coefficient: a
         // coefficient of 10 gives 20 X-dimensions. Code 16K keeps separate left and right
         // coefficients, which are added.
         return 2 * getITF().getQuietZoneCoef();
      }
      if (getBarcodeType() == EncodeTypes.CODE_16_K)
      {
         return getCode16K().getQuietZoneLeftCoef() + getCode16K().getQuietZoneRightCoef();
      }
      return 0;
   }

   @Deprecated
   public int getStateHash()
   {
      // Folds each value as hash * -1521134295 + term, starting from a fixed seed. Int overflow
      // wraps silently, and reordering the terms changes the result. Barcode type, code text,
      // x-dimension and bar height must be non-null, or this throws NullPointerException.
      // Auto-size mode, barcode part size, patch code, complex barcode and bar widths are not
      // included; the first two enter through BaseGenerationParameters.computeStateHash.
      return (((((((((((((((((((((((((((((-1368535481 * -1521134295 + getBarcodeType().hashCode()) * -1521134295 + getCodeText().hashCode()) * -1521134295 + getXDimension().hashCode()) * -1521134295 + getBarHeight().hashCode()) * -1521134295 + IntegerUtils.getHashCode(getBarColor())) * -1521134295 + getPadding().getStateHash()) * -1521134295 + BooleanUtils.getHashCode(getChecksumAlwaysShow())) * -1521134295 + isChecksumEnabled().hashCode()) * -1521134295 + BooleanUtils.getHashCode(getEnableEscape())) * -1521134295 + BooleanUtils.getHashCode(getThrowExceptionWhenCodeTextIncorrect())) * -1521134295 + FloatUtils.getHashCode(getWideNarrowRatio())) * -1521134295 + getCodeTextParameters().getStateHash()) * -1521134295 + BooleanUtils.getHashCode(getFilledBars())) * -1521134295 + getPostal().computeHash()) * -1521134295 + getAustralianPost().computeHashCode()) * -1521134295 + getDataBar().computeHash()) * -1521134295 + getCodablock().computeHash()) * -1521134295 + getDataMatrix().computeHash()) * -1521134295 + getCode16K().computeHash()) * -1521134295 + getDotCode().computeHash()) * -1521134295 + getITF().computeHash()) * -1521134295 + getPdf417().computeHash()) * -1521134295 + getQR().computeHash()) * -1521134295 + getSupplement().computeHash()) * -1521134295 + getMaxiCode().computeHash()) * -1521134295 + getAztec().computeHashCode()) * -1521134295 + getCodabar().computeHash()) * -1521134295 + getCoupon().computeHash()) * -1521134295 + IntegerUtils.getHashCode(getBackColor())) * -1521134295 + FloatUtils.getHashCode(getResolution());
   }
}
