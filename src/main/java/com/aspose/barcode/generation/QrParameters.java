package com.aspose.barcode.generation;

import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.QRVersion;
import com.aspose.barcode.internal.lang.FloatUtils;
import com.aspose.barcode.internal.lang.IntegerUtils;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

import java.nio.charset.Charset;

/**
 * Represents Qr symbology parameters
 */
public class QrParameters {
    private int qrECIEncoding;
    private QREncodeMode qrEncodeMode;
    private QREncodeType qrEncodeType;
    private QRErrorLevel qrErrorLevel;
    private QRVersion qrVersion;
    private float aspectRatio;
    private Charset codeTextEncoding;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    QrParameters() {
        qrEncodeMode = QREncodeMode.AUTO;
        qrEncodeType = QREncodeType.AUTO;
        qrErrorLevel = QRErrorLevel.LEVEL_L;
        qrVersion = QRVersion.AUTO;
    }
    //endregion

    //region Public methods

    /**
     * Property to set ECI encoding for QR code
     * @return the qrECIEncoding
     */
    public int getQrECIEncoding() {
        return qrECIEncoding;
    }

    /**
     * @param value the value to set
     */
    public void setQrECIEncoding(int value) {
        qrECIEncoding = value;
    }

    /**
     * Used to set Qr code encode mode.
     * See {@link com.aspose.barcode.QREncodeMode} for more information.
     * Default is QREncodeMode.AUTO.
     * @return the qrEncodeMode
     */
    public QREncodeMode getQrEncodeMode() {
        return qrEncodeMode;
    }

    /**
     * @param value the value to set
     */
    public void setQrEncodeMode(QREncodeMode value) {
        qrEncodeMode = value;
    }

    /**
     * Indicates the type of QR symbol to use.
     * See {@link com.aspose.barcode.QREncodeType} for more information.
     * Default is QREncodeType.AUTO.
     * @return the qrEncodeType
     */
    public QREncodeType getQrEncodeType() {
        return qrEncodeType;
    }

    /**
     * @param value the value to set
     */
    public void setQrEncodeType(QREncodeType value) {
        qrEncodeType = value;
    }
    /**
     * Used to set the error correction level of QR code.
     * Default is {@link com.aspose.barcode.QRErrorLevel#LEVEL_L}.
     * @return the qrErrorLevel
     */
    public QRErrorLevel getQrErrorLevel() {
        return qrErrorLevel;
    }

    /**
     * @param value the value to set
     */
    public void setQrErrorLevel(QRErrorLevel value) {
        qrErrorLevel = value;
    }
    /**
     * Used to set the version of QR code.
     * Default is QRVersion.AUTO.
     * @return the qrVersion
     */
    public QRVersion getQrVersion() {
        return qrVersion;
    }

    /**
     * @param value the value to set
     */
    public void setQrVersion(QRVersion value) {
        qrVersion = value;
    }

    /**
     * Used to set the aspect ratio.
     * @return the aspectRatio
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * @param value the value to set
     */
    public void setAspectRatio(float value) {
        if (value <= 0) {
            throw new IllegalArgumentException(
                "AspectRatio could not be less or equal to zero.");
        }
        aspectRatio = value;
    }

    /**
     * Encoding for code text.
     * @return the codeTextEncoding
     */
    public Charset getCodeTextEncoding() {
        return codeTextEncoding;
    }

    /**
     * @param value the value to set
     */
    public void setCodeTextEncoding(Charset value) {
        codeTextEncoding = value;
    }

    /**
     * Returns a string that represents the current object.
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return StringUtils.format("{0}; {1}; {2}; {3}; {4}",
            new Object[]{
                MathUtil.box(getQrVersion()),
                MathUtil.box(getQrEncodeType()),
                MathUtil.box(getQrEncodeMode()),
                MathUtil.box(getQrErrorLevel()),
                MathUtil.box(Float.valueOf(getAspectRatio()))
            }
        );
    }
    //endregion

    //region Internal methods

    int computeHash() {
        long hash = 318634489;
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getQrECIEncoding());
        hash = hash * -1521134295 + getQrEncodeMode().hashCode();
        hash = hash * -1521134295 + getQrEncodeType().hashCode();
        hash = hash * -1521134295 + getQrErrorLevel().hashCode();
        hash = hash * -1521134295 + getQrVersion().hashCode();
        hash = hash * -1521134295 + FloatUtils.getHashCode(getAspectRatio());
        hash = hash * -1521134295 + (getCodeTextEncoding() == null ? 0 : getCodeTextEncoding().hashCode());
        return (int) hash;
    }
    //endregion
}
