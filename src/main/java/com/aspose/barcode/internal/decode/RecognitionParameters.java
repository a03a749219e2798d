package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.QualitySettings;

/**
 * What one recognition is asked for: the decode types and the quality settings.
 */
public interface RecognitionParameters {
    BaseDecodeType getDecodeType();

    QualitySettings getQualitySettings();
}
