package com.aspose.barcode.internal.settings2;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.QRVersion;
import com.aspose.barcode.internal.encoding.EncodingConverter;

import java.nio.charset.Charset;

public class QrSettings extends BaseBarcodeSettings {
    private QRErrorLevel errorLevel;

    public QRErrorLevel getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(QRErrorLevel value1) {
        errorLevel = value1;
    }

    private QREncodeMode encodeMode;

    public QREncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(QREncodeMode value1) {
        encodeMode = value1;
    }

    private QREncodeType qrType;

    public QREncodeType getQrType() {
        return qrType;
    }

    public void setQrType(QREncodeType value1) {
        qrType = value1;
    }

    private int maskPattern;

    public int getMaskPattern() {
        return maskPattern;
    }

    public void setMaskPattern(int value1) {
        maskPattern = value1;
    }

    private QRVersion version;

    public QRVersion getVersion() {
        return version;
    }

    public void setVersion(QRVersion value1) {
        version = value1;
    }

    private EncodingConverter encoding;

    public EncodingConverter getEncoding() {
        return encoding;
    }

    public void setEncoding(EncodingConverter value1) {
        encoding = value1;
    }

    public QrSettings() {
        super();
    }

    public QrSettings(BaseEncodeType encodeType, boolean textVisible, boolean checksumVisible, Charset encoding, EnableChecksum checksum, int maskPattern, QREncodeMode encodeMode, QREncodeType qrType, QRErrorLevel errorLevel, QRVersion version) {
        setEncodeType(encodeType);
        setTextVisible(textVisible);
        setChecksumVisible(checksumVisible);
        setEncoding(EncodingConverter.fromCharset(encoding));
        setChecksum(checksum);
        setMaskPattern(maskPattern);
        setEncodeMode(encodeMode);
        setQrType(qrType);
        setErrorLevel(errorLevel);
        setVersion(version);
    }
}
