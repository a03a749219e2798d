/*
 * ReaderEngine holds the recognition settings (timeout, FNC stripping, checksum validation,
 * customer information interpretation, encoding detection, decode type and quality settings)
 * together with an ImageSource, and runs one recognition pass at a time. A caller sets an image or
 * image regions, which also discards earlier results. The caller then calls recognize, which
 * builds a RecognitionContext from this engine and wraps each kernel result in a BarCodeResult.
 * While getResults runs, the context's task sits in a volatile field, so cancelRecognition or
 * reset can terminate it from another thread.
 */
package com.aspose.barcode.internal.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.internal.evaluation.EvaluationCondition;
import com.aspose.barcode.internal.evaluation.EvaluationMessage;
import com.aspose.barcode.internal.evaluation.SimpleEvaluationMessage;
import com.aspose.barcode.internal.image.ImageSource;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.reader.Terminable;

import java.util.List;

public class ReaderEngine {
    private final EvaluationMessage evaluationMessage;
    private int timeout;
    private boolean stripFnc;
    private ChecksumValidation checksumValidation;
    private CustomerInformationInterpretingType customerInfoType;
    private boolean detectEncoding;
    public ImageSource image;
    private BaseDecodeType decodeType;
    private QualitySettings qualitySettings;
    public com.aspose.barcode.barcoderecognition.BarCodeResult[] results;
    /**
     * Set by recognize only for the duration of a pass and null otherwise; it is volatile so that
     * cancelRecognition and reset on other threads see the current task.
     */
    volatile com.aspose.barcode.internal.reader.Terminable task = null;

    public EvaluationMessage getEvaluationMessage() {
        return this.evaluationMessage;
    }

    public final int getTimeout() {
        return this.timeout;
    }

    public final void setTimeout(int value) {
        this.timeout = value;
    }

    public final boolean getStripFnc() {
        return this.stripFnc;
    }

    public final void setStripFnc(boolean value) {
        this.stripFnc = value;
    }

    public final ChecksumValidation getChecksumValidation() {
        return this.checksumValidation;
    }

    public final void setChecksumValidation(ChecksumValidation value) {
        this.checksumValidation = value;
    }

    public final CustomerInformationInterpretingType getCustomerInfoType() {
        return this.customerInfoType;
    }

    public final void setCustomerInfoType(CustomerInformationInterpretingType value) {
        this.customerInfoType = value;
    }

    public final boolean getDetectEncoding() {
        return this.detectEncoding;
    }

    public final void setDetectEncoding(boolean value) {
        this.detectEncoding = value;
    }

    public ReaderEngine() {
        // Created once per engine; recognize attaches a fresh condition to it on every call.
        this.evaluationMessage = new SimpleEvaluationMessage(
                "Recognized by Example Scan Kit evaluation version. Only Code39Standard can be recognized without restrictions. Please buy license to use Example Scan Kit without watermarks.");
        this.checksumValidation = ChecksumValidation.DEFAULT;
        this.customerInfoType = CustomerInformationInterpretingType.OTHER;
        this.detectEncoding = true;
        this.image = null;
        // The engine keeps this same object; applyQualitySettings passes new values to its
        // applyAll instead of replacing the reference.
        this.qualitySettings = QualitySettings.getNormalQuality();
        this.results = new com.aspose.barcode.barcoderecognition.BarCodeResult[0];
        // Goes through setDecodeType, so the null check and result clearing apply here too.
        this.setDecodeType(DecodeType.ALL_SUPPORTED_TYPES);
    }

    public void setImage(Bitmap image) {
        // A null bitmap is ignored, which keeps the previous image and results in place.
        if (null == image) {
            return;
        }
        this.image = new ImageSource(image);
        clearResults();
    }

    public void setImageRegion(Bitmap image, Rect region) {
        if (null == image) {
            return;
        }
        this.image = new ImageSource(image, region);
        clearResults();
    }

    public void setImageRegions(Bitmap image, Rect[] region) {
        // If either argument is null, the call returns without changing the image or results.
        if (null == image || null == region) {
            return;
        }
        this.image = new ImageSource(image, region);
        clearResults();
    }

    private void clearResults() {
        // An empty array rather than null, so callers of recognize or the public field always get
        // a non-null array.
        this.results = new com.aspose.barcode.barcoderecognition.BarCodeResult[0];
    }

    public void setDecodeType(BaseDecodeType decodeType) {
        // A null decode type is ignored and the current one stays.
        if (null == decodeType) {
            return;
        }
        this.decodeType = decodeType;
        clearResults();
    }

    public BaseDecodeType getDecodeType() {
        return this.decodeType;
    }

    public QualitySettings getQualitySettings() {
        return this.qualitySettings;
    }

    public void applyQualitySettings(QualitySettings value) {
        if (null != value) {
            this.qualitySettings.applyAll(value);
        }
    }

    public boolean cancelRecognition() {
        // The volatile field is read once, so the null check and terminate act on the same task
        // even if recognize clears the field in between.
        Terminable barCodeReaderDriver = task;
        try {
            if (null != barCodeReaderDriver) {
                barCodeReaderDriver.terminate();
                // Returns true only if terminate returns normally; an exception from it falls
                // through to false.
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    public void reset(boolean recreate) {
        if (this.image != null) {
            this.image = null;
        }
        if (null != task) {
            // The field is set to null before terminating, so a concurrent cancelRecognition no
            // longer finds this task.
            Terminable stopBarcodeReader = task;
            task = null;
            try {
                stopBarcodeReader.terminate();
            } catch (Exception ignored) {
            }
        }
        this.results = new com.aspose.barcode.barcoderecognition.BarCodeResult[0];
    }

    public com.aspose.barcode.barcoderecognition.BarCodeResult[] recognize() {
        if (image == null)
            throw new BarCodeRecognitionException("No image found to recognize. Please set with the BarCodeReader methods.");
        // evaluation restriction: only Code39Standard is exempt
        evaluationMessage.setCondition(new EvaluationCondition() {
            @Override
            public boolean isMet() {
                // Checked when the message evaluates the condition, so it uses the decode type
                // current at that moment, not the one set at this call.
                return getDecodeType().equals(DecodeType.CODE_39_STANDARD);
            }
        });

        clearResults();

        // The context reads its image and settings from this engine.
        RecognitionContext context = new RecognitionContext(this);
        // create recognition task
        Terminable task = context.createTask();
        // Published before getResults so that cancelRecognition can terminate the pass while
        // results are being produced.
        this.task = task;
        try {
            List<KernelResult> kernelResults = context.getResults();

            com.aspose.barcode.barcoderecognition.BarCodeResult[] managedResult =
                    new com.aspose.barcode.barcoderecognition.BarCodeResult[kernelResults.size()];
            results = managedResult;

            for (int i = 0; i < kernelResults.size(); i++) {
                // One BarCodeResult per kernel result, in the same order.
                managedResult[i] = new com.aspose.barcode.barcoderecognition.BarCodeResult(kernelResults.get(i));
            }
        } finally {
            // Runs even when getResults or a conversion throws, so a finished or failed pass can
            // no longer be cancelled.
            this.task = null;
        }

        return results;
    }
}
