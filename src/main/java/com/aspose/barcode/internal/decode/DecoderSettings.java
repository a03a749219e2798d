package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.barcoderecognition.QualitySettings;

/**
 * The reader's settings as the decoder stages use them.
 */
public class DecoderSettings {
    /** The decode types the reader was set to; only these are reported. */
    public BaseDecodeType decodeType;
    public QualitySettings qualitySettings;
    public ChecksumValidation checksumValidation;
    /** Remove FNC characters from the code text (Code 128). */
    public boolean stripFnc;
    /** Detect the text encoding of byte data; when false each byte becomes one character. */
    public boolean detectEncoding;
    /** How Australia Post customer information is read. */
    public CustomerInformationInterpretingType customerInfoType;

    public DecoderSettings(BaseDecodeType decodeType, QualitySettings qualitySettings,
            ChecksumValidation checksumValidation, boolean stripFnc, boolean detectEncoding,
            CustomerInformationInterpretingType customerInfoType) {
        this.decodeType = decodeType;
        this.qualitySettings = new QualitySettings(qualitySettings);
        this.checksumValidation = checksumValidation == null ? ChecksumValidation.DEFAULT : checksumValidation;
        this.stripFnc = stripFnc;
        this.detectEncoding = detectEncoding;
        this.customerInfoType = customerInfoType == null ? CustomerInformationInterpretingType.OTHER : customerInfoType;
    }

    public DecoderSettings(DecoderSettings other) {
        this(other.decodeType, other.qualitySettings, other.checksumValidation, other.stripFnc, other.detectEncoding,
                other.customerInfoType);
    }

    /**
     * True if the reader was set to any of {@code types}.
     */
    public boolean isRequested(BaseDecodeType... types) {
        return decodeType != null && decodeType.containsAny(types);
    }
}
