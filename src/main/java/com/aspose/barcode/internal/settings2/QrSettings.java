/*
 * Holds QR options on top of the base settings: error level, encode mode, QR encode type, an
 * integer ECI encoding, version and an EncodingConverter. Both constructors build the object
 * through setters, and the no-argument one calls super() and leaves every field at null, 0 or
 * false.
 */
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

    public void setErrorLevel(QRErrorLevel value) {
        errorLevel = value;
    }

    private QREncodeMode encodeMode;

    public QREncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(QREncodeMode value) {
        encodeMode = value;
    }

    private QREncodeType qrType;

    public QREncodeType getQrType() {
        return qrType;
    }

    public void setQrType(QREncodeType value) {
        qrType = value;
    }

    private int eciEncoding;

    public int getEciEncoding() {
        return eciEncoding;
    }

    public void setEciEncoding(int value) {
        eciEncoding = value;
    }

    private QRVersion version;

    public QRVersion getVersion() {
        return version;
    }

    public void setVersion(QRVersion value) {
        version = value;
    }

    private EncodingConverter encoding;

    public EncodingConverter getEncoding() {
        return encoding;
    }

    public void setEncoding(EncodingConverter value) {
        encoding = value;
    }

    public QrSettings() {
        super();
    }

    /**
     * Takes a java.nio Charset and stores it as an EncodingConverter through
     * EncodingConverter.fromCharset. The encoding argument comes fourth, before checksum, whereas
     * in the base constructor checksum directly follows checksumVisible, so callers passing
     * positional values must match this order. Each value goes through its setter, base fields
     * first, then the QR-specific ones.
     */
    public QrSettings(BaseEncodeType encodeType, boolean throwExceptionWhenCodeTextIncorrect, boolean checksumVisible, Charset encoding, EnableChecksum checksum, int eciEncoding, QREncodeMode encodeMode, QREncodeType qrType, QRErrorLevel errorLevel, QRVersion version) {
        setEncodeType(encodeType);
        setThrowExceptionWhenCodeTextIncorrect(throwExceptionWhenCodeTextIncorrect);
        setChecksumVisible(checksumVisible);
        setEncoding(EncodingConverter.fromCharset(encoding));
        setChecksum(checksum);
        setEciEncoding(eciEncoding);
        setEncodeMode(encodeMode);
        setQrType(qrType);
        setErrorLevel(errorLevel);
        setVersion(version);
    }
}
