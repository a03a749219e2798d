package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.result.DecodeResult;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.util.MathUtil;

/**
 * Represents special parameters for barcode recognition
 */
public final class BarCodeExtendedParameters {
    private OneDExtendedParameters oneD;

    /**
     * Extended parameters for OneD barcodes
     *
     * @return OutParam for extended parameters for OneD barcodes
     */
    public OneDExtendedParameters getOneD() {
        return oneD;
    }

    private Code128ExtendedParameters code128;

    /**
     * Extended parameters for Code128 barcodes
     *
     * @return OutParam for extended parameters for Code128 barcodes
     */
    public Code128ExtendedParameters getCode128() {
        return code128;
    }

    private QRExtendedParameters qr;

    /**
     * Extended parameters for QR barcodes
     *
     * @return OutParam for extended parameters for QR barcodes
     */
    public QRExtendedParameters getQR() {
        return qr;
    }

    private Pdf417ExtendedParameters pdf417;

    /**
     * Extended parameters for Pdf417 barcodes
     *
     * @return OutParam for extended parameters for Pdf417 barcodes
     */
    public Pdf417ExtendedParameters getPdf417() {
        return pdf417;
    }

    /**
     * Determines whether the specified object is equal to the current object.
     *
     * @param obj Another object to compare to.
     * @return true if current Object is equal to specified Object , else false and object is not type of type this one
     */
    public boolean equals(Object obj) {
        return (areEqual(this, MathUtil.<BarCodeExtendedParameters>castTo(obj, BarCodeExtendedParameters.class)));
    }

    /**
     * Determines whether the specified objects are equal.
     *
     * @param left  Object to compare
     * @param right Object to compare
     * @return true if objects are equal, else false
     */
    public static boolean op_Equality(/*final*/ BarCodeExtendedParameters left, /*final*/ BarCodeExtendedParameters right) {
        return (areEqual(left, right));
    }

    /**
     * Determines whether the specified objects are not equal.
     *
     * @param left  Object to compare
     * @param right Object to compare
     * @return true if objects are not equal, else false
     */
    public static boolean op_Inequality(/*final*/ BarCodeExtendedParameters left, /*final*/ BarCodeExtendedParameters right) {
        return (!areEqual(left, right));
    }

    /**
     * Returns hash code of the current object
     *
     * @return Hash code of the current object
     */
    public int hashCode() {
        return (0x13 ^
                oneD.hashCode() ^
                code128.hashCode() +
                qr.hashCode() +
                pdf417.hashCode());
    }

    /**
     * Returns string that represents current object .
     *
     * @return string that represents current object .
     */
    public String toString() {
        TextBuilder sb = new TextBuilder();
        if (!oneD.isEmpty())
            sb.append(" 1D");
        if (!code128.isEmpty())
            sb.append(" Code128");
        if (!qr.isEmpty())
            sb.append(" QR");
        if (!pdf417.isEmpty())
            sb.append(" Pdf417");
        String res = sb.toString();
        if (!StringUtils.isNullOrEmpty(res))
            return StringUtils.concat(new String[]{"Extended:", res});

        return (StringUtils.EMPTY);
    }

    /**
     * The contains results of recognition of one bar code
     * Sets all object from DecodeResult
     *
     * @param info Decoding information
     */
    BarCodeExtendedParameters(/*final*/ DecodeResult info) {
        oneD = new OneDExtendedParameters(info);
        code128 = new Code128ExtendedParameters(info);
        qr = new QRExtendedParameters(info);
        pdf417 = new Pdf417ExtendedParameters(info);
    }

    /**
     * The contains results of recognition of one bar code
     * Copy constructor
     *
     * @param other Decoding results
     */
    BarCodeExtendedParameters(/*final*/ BarCodeExtendedParameters other) {
        oneD = new OneDExtendedParameters(other.oneD);
        code128 = new Code128ExtendedParameters(other.code128);
        qr = new QRExtendedParameters(other.qr);
        pdf417 = new Pdf417ExtendedParameters(other.pdf417);
    }

    /**
     * Determines whether the specified objects are equal.
     *
     * @param left  Extended parameters to compare
     * @param right Extended parameters to compare
     * @return true if objects are equal, else false
     */
    private static boolean areEqual(/*final*/ BarCodeExtendedParameters left, /*final*/ BarCodeExtendedParameters right) {
        // check objects itself
        if (left == null && right == null)
            return true;

        // check null
        if (left == null || right == null)
            return false;

        return (OneDExtendedParameters.op_Equality(left.oneD, right.oneD) &&
                Code128ExtendedParameters.op_Equality(left.code128, right.code128) &&
                QRExtendedParameters.op_Equality(left.qr, right.qr) &&
                Pdf417ExtendedParameters.op_Equality(left.pdf417, right.pdf417));
    }
}
