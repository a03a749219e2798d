/*
 * Declares, as getter and setter pairs, what the legacy generator exposes: the symbology and code
 * text, caption and text drawing, colours, geometry, and symbology options for PDF417, Postnet and
 * Planet bars, checksums and customer information. After these come the jobs toBitmap, rotate and
 * save. Several enum settings have both an enum setter and an int setter but only one getter,
 * which returns the enum.
 */
package com.aspose.barcode;

import android.graphics.Bitmap;
import android.text.TextPaint;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.generation.CodeLocation;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The settings and jobs of the legacy generator ({@link BarCodeGenerator}). Lengths are in the generator's
 * {@link GraphicsUnit}; colours are packed 0xAARRGGBB ints; the int overloads take the ordinal of the enum.
 */
@Deprecated
public interface BarCodeSettings {
    BaseEncodeType getEncodeType();
    void setEncodeType(BaseEncodeType value);
    String getCodeText();
    void setCodeText(String value);
    String getExtendedText();
    void setExtendedText(String value);
    boolean isTextIncluded();
    void setTextIncluded(boolean value);
    TextPaint getTextPaint();
    void setTextPaint(TextPaint value);
    /**
     * Only a getter is declared for the back colour, unlike the fore, border and caption colours,
     * so a caller holding this interface cannot change it.
     */
    int getBackColor();
    CodeLocation getCodeLocation();
    void setCodeLocation(CodeLocation value);
    StringAlignment getAlignment();
    void setAlignment(StringAlignment value);
    void setAlignment(int value);
    float getRotation();
    void setRotation(float value);
    Caption getDemoCaption();
    void setDemoCaption(Caption value);
    Caption getEmptyCaption();
    void setEmptyCaption(Caption value);
    GraphicsUnit getGraphicsUnit();
    void setGraphicsUnit(int value);
    void setGraphicsUnit(GraphicsUnit value);
    Resolution getResolution();
    void setResolution(Resolution value);
    ImageQualityMode getImageQualityMode();
    void setImageQualityMode(int value);
    void setImageQualityMode(ImageQualityMode value);
    boolean isVisible();
    void setVisible(boolean value);
    float getImageWidth();
    void setImageWidth(float value);
    float getImageHeight();
    void setImageHeight(float value);
    float getBorderWidth();
    void setBorderWidth(float value);
    float getXDimension();
    void setXDimension(float value);
    float getYDimension();
    void setYDimension(float value);
    float getBarHeight();
    void setBarHeight(float value);
    float getSpacing2D();
    void setSpacing2D(float value);
    /**
     * Margins are read-only here as well: no setMargins is declared beside this getter.
     */
    MarginsF getMargins();
    float getSupplementSpace();
    void setSupplementSpace(float value);
    float getPostnetShortBarHeight();
    void setPostnetShortBarHeight(float value);
    float getPlanetShortBarHeight();
    void setPlanetShortBarHeight(float value);
    float getCodeTextSpace();
    void setCodeTextSpace(float value);
    Bitmap toBitmap();
    boolean isLazyRender();
    void setLazyRender(boolean value);
    int getBorderColor();
    void setBorderColor(int value);
    BorderDashStyle getBorderDashStyle();
    void setBorderDashStyle(BorderDashStyle value);
    void setBorderDashStyle(int value);
    short getStartSymbol();
    void setStartSymbol(short value);
    short getStopSymbol();
    void setStopSymbol(short value);
    /**
     * The customer information type comes from the barcoderecognition package, so generation and
     * recognition share this enum.
     */
    CustomerInformationInterpretingType getCustomerInfoType();
    void setCustomerInfoType(CustomerInformationInterpretingType value);
    void setCustomerInfoType(int value);
    int getForeColor();
    void setForeColor(int value);
    int getCaptionColor();
    void setCaptionColor(int value);
    EnableChecksum getEnableChecksum();
    void setEnableChecksum(EnableChecksum value);
    void setEnableChecksum(int value);
    int getMagnification();
    void setMagnification(int value);
    Pdf417CompactionMode getPdf417CompactionMode();
    void setPdf417CompactionMode(int value);
    void setPdf417CompactionMode(Pdf417CompactionMode value);
    boolean isEnabled();
    void setEnabled(boolean value);
    Pdf417ErrorLevel getPdf417ErrorLevel();
    void setPdf417ErrorLevel(Pdf417ErrorLevel value);
    void setPdf417ErrorLevel(int value);
    float getWideNarrowRatio();
    void setWideNarrowRatio(float value);
    String getSupplement();
    void setSupplement(String value);
    /**
     * rotateClockwise90 and the rotate overloads sit beside get/setRotation; rotate(int, float) is
     * the int form of rotate(RotationDirection, float).
     */
    void rotateClockwise90();
    void rotate(float angle);
    void rotate(RotationDirection rotationDirection, float angle);
    void rotate(int rotationDirection, float angle);
    /**
     * This save takes only a file name, so the format comes from the implementation; every save
     * may throw IOException from the file or stream.
     */
    void save(String fileName) throws IOException;
    /**
     * The BarCodeImageFormat overloads mirror the Bitmap.CompressFormat ones below: that enum's
     * values 0, 1 and 2 are JPEG, PNG and WEBP, the order of CompressFormat.
     */
    void save(OutputStream stream, BarCodeImageFormat imageFormat) throws IOException;
    void save(String fileName, BarCodeImageFormat imageFormat) throws IOException;
    void save(OutputStream stream, Bitmap.CompressFormat imageFormat) throws IOException;
    void save(String fileName, Bitmap.CompressFormat imageFormat) throws IOException;
}
