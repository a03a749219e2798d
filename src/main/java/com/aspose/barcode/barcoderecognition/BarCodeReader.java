package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.aspose.barcode.internal.annotations.Obfuscate;
import com.aspose.barcode.internal.decode.ReaderEngine;
import com.aspose.barcode.internal.imaging.BitmapCopier;
import com.aspose.barcode.internal.io.BitmapResource;
import com.aspose.barcode.internal.io.FileInfo;
import com.aspose.barcode.internal.io.FileUtil;
import com.aspose.barcode.internal.monitoring.ResourceMonitor;
import com.aspose.barcode.internal.system.NullArgumentException;
import com.aspose.barcode.internal.system.Resource;
import com.aspose.barcode.internal.util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Represents the barcode reader
 *
 * This class allows to determine the parameters of the recognizing bar codes and get the result of the search for the codes.
 *
 * <p>Recognition works over a raster images.
 */
@Obfuscate(enabled = true)
public class BarCodeReader {
    /**
     * One ProcessorSettings instance is shared by every reader in the process, so a change made
     * through getProcessorSettings affects all readers, including ones already built.
     */
    private static final ProcessorSettings processorSettings = new ProcessorSettings(true);

    /**
     * License are activated.
     *
     * @return true if license are activated; otherwise false.
     */
    boolean isLicensed() {
        // Evaluates the engine's evaluation-message state, so it throws NullPointerException after
        // dispose.
        return _readerImplementation.getEvaluationMessage().isValid();
    }

    /**
     * Return the processor settings.
     *
     * @return the processor settings.
     */
    public static ProcessorSettings getProcessorSettings() {
        return processorSettings;
    }

    /**
     * The timeout to search of bar codes in milliseconds.
     *
     * @return Timeout in milliseconds
     */
    public int getTimeout() {
        return _readerImplementation.getTimeout();
    }

    /**
     * The timeout to search of bar codes in milliseconds.
     * <p>
     * Usage: reading of barcodes in not prepared images, reading of images of a large size.
     *
     * @param value Timeout in milliseconds
     */
    public void setTimeout(int value) {
        _readerImplementation.setTimeout(value);
    }

    /**
     * Return the type of checksum enabled barcode reader.
     *
     * @return the type of checksum enabled barcode reader.
     */
    public ChecksumValidation getChecksumValidation() {
        return _readerImplementation.getChecksumValidation();
    }

    /**
     * Set the type of checksum enabled.
     *
     * @param value the type of checksum enabled barcode reader.
     */
    public void setChecksumValidation(ChecksumValidation value) {
        _readerImplementation.setChecksumValidation(value);
    }

    /**
     * Set the type of checksum enabled.
     *
     * @param value the type of checksum enabled barcode reader.
     */
    @Deprecated
    public void setChecksumValidation(int value) {
        // The int is used as an ordinal into ChecksumValidation.values(). Reordering the enum
        // constants changes what each number means, and a value outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException.
        setChecksumValidation(ChecksumValidation.values()[value]);
    }

    /**
     * Strip extra functional symbols.
     *
     * @return true if enabled; otherwise false.
     */
    public boolean getStripFNC() {
        return _readerImplementation.getStripFnc();
    }

    /**
     * Strip extra functional symbols.
     *
     * @param value true if enabled; otherwise false.
     */
    public void setStripFNC(boolean value) {
        _readerImplementation.setStripFnc(value);
    }

    /**
     * Return the type of customer interpreting information.
     *
     * @return the type of customer interpreting information.
     * @see CustomerInformationInterpretingType
     */
    public CustomerInformationInterpretingType getCustomerInformationInterpretingType() {
        return _readerImplementation.getCustomerInfoType();
    }

    /**
     * Set the type of customer interpreting information.
     *
     * @param value the type of customer interpreting information.
     * @see CustomerInformationInterpretingType
     */
    public void setCustomerInformationInterpretingType(CustomerInformationInterpretingType value) {
        _readerImplementation.setCustomerInfoType(value);
    }

    /**
     * Set the type of customer interpreting information.
     *
     * @param value the type of customer interpreting information.
     * @see CustomerInformationInterpretingType
     */
    public void setCustomerInformationInterpretingType(int value) {
        // As with the int checksum setter, the number is an ordinal of
        // CustomerInformationInterpretingType. An out-of-range value throws
        // ArrayIndexOutOfBoundsException, and reordering the constants changes the mapping.
        setCustomerInformationInterpretingType(CustomerInformationInterpretingType.values()[value]);
    }

    /**
     * Interrupts the reading of bar codes.
     */
    public void abort() {
        // Local copy
        ReaderEngine readerImpl = _readerImplementation;

        // The field is read once into a local so a concurrent dispose that nulls it cannot cause a
        // NullPointerException between the check and the call. Any RuntimeException from
        // cancelling is swallowed, so abort never throws one.
        try {
            if (null != readerImpl) {
                readerImpl.cancelRecognition();
            }
        }
        // prevent exception from abort.
        catch (RuntimeException e) {
        }
    }

    /**
     * The result of a read search bar codes.
     *
     * @return result of a read search bar codes
     */
    public BarCodeResult[] getFoundBarCodes() {
        // Callers get the engine's own results array, not a copy, so it reflects the most recent
        // recognize call.
        return _readerImplementation.results;
    }

    /**
     * @return Number of detected codes
     */
    public int getFoundCount() {
        return _readerImplementation.results.length;
    }

    /**
     * Starts recognition of the barcodes and returns the found ones.
     *
     * @return Recognized barcodes information.
     */
    public BarCodeResult[] readBarCodes() {
        // Recognition runs synchronously here. The returned array is the same one later returned
        // by getFoundBarCodes.
        _readerImplementation.recognize();
        return _readerImplementation.results;
    }

    /**
     * Parameters for recognition quality.
     */
    public final QualitySettings getQualitySettings() {
        return _readerImplementation.getQualitySettings();
    }

    public final void setQualitySettings(QualitySettings value) {
        // A null value is ignored and the current quality settings are kept.
        if (null != value) {
            _readerImplementation.applyQualitySettings(value);
        }
    }

    /**
     * Determines if detect the text of barcodes.
     *
     * @return true if ready the text of barcodes;
     * false if ready only the encoded sequence of bytes.
     */
    public boolean getDetectEncoding() {
        return _readerImplementation.getDetectEncoding();
    }

    /**
     * Determines if detect the text of barcodes.
     *
     * @param value true if ready the text of barcodes;
     *              false if ready only the encoded sequence of bytes.
     */
    public void setDetectEncoding(boolean value) {
        _readerImplementation.setDetectEncoding(value);
    }

    /**
     * Initializes barcode reader.
     */
    public BarCodeReader() {
        this._readerImplementation = new ReaderEngine();
        // By default the reader searches all supported barcode types until setBarCodeReadType
        // narrows the search.
        this.setBarCodeReadType(DecodeType.ALL_SUPPORTED_TYPES);
    }

    /**
     * Specifies images with barcode.
     * <p>
     * Partial copying of image to analyze.
     * Processing direct image. Because in some cases, suboptimal algorithm recognition and dispose image,
     * the method makes a copy of it. In more cases you need to adhere to the following convention.
     * 1. Image must not be empty ("null" barcode, zero size width and height).
     * 2. Once you close, you should not use this image.
     * You must close it only if you no longer need it.
     *
     * @param value Image to analyze of type Image
     */
    public final void setBarCodeImage(Bitmap value, Rect[] crops) {
        // A disposed reader gets a new engine here with default settings, so decode types and
        // other options set before dispose are not carried over.
        if (_readerImplementation == null)
            _readerImplementation = new ReaderEngine();

        Bitmap bmp;
        // The crop overloads analyze a copy, so later changes to the caller's bitmap do not reach
        // recognition.
        bmp = copyBitmap(value);
        _readerImplementation.setImageRegions(bmp, crops);
    }

    public final void setBarCodeImage(Bitmap value, Rect crop) {
        if (_readerImplementation == null)
            _readerImplementation = new ReaderEngine();

        Bitmap bmp;
        bmp = copyBitmap(value);
        _readerImplementation.setImageRegion(bmp, crop);
    }

    /**
     * Specifies images with barcode.
     * <p>
     * Partial copying of image to analyze.
     * Processing direct image. Because in some cases, suboptimal algorithm recognition and dispose image,
     * the method makes a copy of it. In more cases you need to adhere to the following convention.
     * 1. Image must not be empty ("null" barcode, zero size width and height).
     * 2. Once you close, you should not use this image.
     * You must close it only if you no longer need it.
     *
     * @param stream - The stream of file with the stored image or barcodes for recognition
     * @throws NullArgumentException if stream is null
     */
    public final void setBarCodeImage(InputStream stream) {
        if (stream == null) {
            throw new NullArgumentException("stream");
        }
        if (_readerImplementation == null)
            _readerImplementation = new ReaderEngine();

        {
            // The stream is consumed by decoding. BitmapFactory returns null when the data cannot
            // be decoded, and that result is passed on to copyBitmap unchecked.
            Bitmap img = BitmapFactory.decodeStream(stream);
            _readerImplementation.setImage(copyBitmap(img));
        }
    }

    /**
     * Specifies images with barcode.
     * <p>
     * The image is used without copying, so you need to adhere to the following convention.
     * 1. Image must not be empty ("null" barcode, zero size width and height).
     * 2. Once you close, you should not use this image.
     * You must close it only if you no longer need it.
     *
     * @param value Image to analyze of type Image
     */
    public void setBarCodeImage(Bitmap value) {
        if (_readerImplementation == null)
            _readerImplementation = new ReaderEngine();

        Resource resource = new BitmapResource();
        try {
            // The buffer holds exactly rowBytes × height bytes, and copyPixelsToBuffer throws if
            // the buffer is smaller than the pixel data. For example, a 1024-wide ARGB_8888 bitmap
            // has 4096 row bytes, and at height 768 that is 3 MiB, so 3.0 is tracked. A null
            // bitmap throws NullPointerException here.
            ByteBuffer byteBuffer = ByteBuffer.allocate(value.getRowBytes() * value.getHeight());
            value.copyPixelsToBuffer(byteBuffer);
            byte[] values = byteBuffer.array();
            ResourceMonitor.getInstance().track(values.length / (1024.0 * 1024.0));
        } finally {
            if (resource != null) {
                resource.dispose();
            }
        }
        /*
        * not to reproduce decoding - references the same
		 */
        _readerImplementation.setImage(value);
    }

    /**
     * Specifies images with barcode to analyze.
     *
     * @param filename - Filename with the image with barcode to analyze
     * @throws IllegalArgumentException if filename is empty or file is absent
     */
    public void setBarCodeImage(String filename) {
        // Null, empty or missing paths are rejected before any engine or decoding work happens, so
        // a bad path leaves the reader's state unchanged.
        if (StringUtils.isNullOrEmpty(filename) || (!FileUtil.exists(filename))) {
            throw new IllegalArgumentException("Wrong filename passed.");
        }
        if (_readerImplementation == null)
            _readerImplementation = new ReaderEngine();

        File file = new File(filename);
        if (!file.exists()) {
            throw new IllegalArgumentException("Wrong filename passed.");
        }

        // Decoding uses the absolute path of the already-checked File object, not the raw filename
        // string.
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
        FileInfo fileInfo = new FileInfo(filename);
        // The amount is tracked in MiB of the file on disk, not of the decoded pixels. For
        // example, a 3,145,728-byte file tracks 3.0.
        ResourceMonitor.getInstance().track(fileInfo.getLength() / (1024.0 * 1024.0));

        _readerImplementation.setImage(copyBitmap(bmp));
    }

    /**
     * Sets decode types for recognition.
     *
     * @param barcodeTypes Type of barcode
     */
    public void setBarCodeReadType(SingleDecodeType... barcodeTypes) {
        // Several single types are wrapped into one combined decode type, so this call replaces
        // any earlier selection instead of adding to it.
        _readerImplementation.setDecodeType(new MultyDecodeType(barcodeTypes));
    }

    /**
     * Specifies a single type of barcode to analyze or a combination of them .
     *
     * @param value Type of barcode
     */
    public void setBarCodeReadType(BaseDecodeType value) {
        _readerImplementation.setDecodeType(value);
    }

    /**
     * Initializes barcode reader.
     * <p>
     * Initializes barcode reader with an image and name of barcode to analyse.
     * <p>
     * Initializes barcode reader with special image for analysing barcode type.
     *
     * <p>The image is used without copying, so you need to adhere to the following convention.
     * 1. Image must not be empty ("null" barcode, zero size width and height).
     * 2. Once you close, you should not use this image.
     * You must close it only if you no longer need it.
     *
     * @param image Image to analyze of type Image
     * @throws NullArgumentException if image is null
     */
    public BarCodeReader(/*final*/ Bitmap image) {
        if (image == null) {
            throw new NullArgumentException("image");
        }
        _readerImplementation = new ReaderEngine();
        this.setBarCodeReadType(DecodeType.ALL_SUPPORTED_TYPES);
        setBarCodeImage(image);
    }

    /**
     * Initializes barcode reader.
     * <p>
     * Initializes barcode reader with an image and name of barcode to analyse.
     * <p>
     * Initializes barcode reader with special image for analysing barcode type.
     *
     * <p>The image is used without copying, so you need to adhere to the following convention.
     * 1. Image must not be empty ("null" barcode, zero size width and height).
     * 2. Once you close, you should not use this image.
     * You must close it only if you no longer need it.
     *
     * @param image      Image to analyze of type Image
     * @param barcodeTypes Type of barcode to reading
     * @throws NullArgumentException if image is null
     */
    public BarCodeReader(/*final*/ Bitmap image, BaseDecodeType... barcodeTypes) {
        // The varargs types are combined into one MultyDecodeType and passed to the single-type
        // constructor, which does the null check.
        this(image, new MultyDecodeType(barcodeTypes));
    }

    /**
     * Initializes barcode reader.
     * <p>
     * Initializes barcode reader with an image and name of barcode to analyse.
     * <p>
     * Initializes barcode reader with special image for analysing barcode type.
     *
     * <p>The image is used without copying, so you need to adhere to the following convention.
     * 1. Image must not be empty ("null" barcode, zero size width and height).
     * 2. Once you close, you should not use this image.
     * You must close it only if you no longer need it.
     *
     * @param image              Image to analyze
     * @param barcodeReadType Type of barcode to reading
     * @throws NullArgumentException if image is null
     */
    public BarCodeReader(/*final*/ Bitmap image, /*final*/ BaseDecodeType barcodeReadType) {
        if (image == null) {
            throw new NullArgumentException("image");
        }
        _readerImplementation = new ReaderEngine();
        this.setBarCodeReadType(barcodeReadType);
        setBarCodeImage(image);
    }

    /**
     * Shared by the crop, stream and file paths. setBarCodeImage(Bitmap) does not use it and hands
     * the caller's bitmap to the engine directly.
     */
    static Bitmap copyBitmap(Bitmap bitmap){
        return BitmapCopier.copy(bitmap);
    }

    /**
     * Initializes barcode reader.
     * <p>
     * Initializes barcode reader with an image and name of barcode to analyse.
     * <p>
     * Initializes barcode reader with special image for analysing barcode type.
     *
     * <p>Partial copying of image to analyze.
     * Processing direct image. Because in some cases, suboptimal algorithm recognition and dispose image,
     * the method makes a copy of it. In more cases you need to adhere to the following convention.
     * 1. Image must not be empty ("null" barcode, zero size width and height).
     * 2. Once you close, you should not use this image.
     * You must close it only if you no longer need it.
     *
     * @param image      Image to analyze
     * @param crop    area where to expect the barcode to be recognized.
     * @param barcodeTypes Type of barcode to reading
     * @throws NullArgumentException if image is null
     */
    public BarCodeReader(/*final*/ Bitmap image, Rect crop, BaseDecodeType... barcodeTypes) {
        this(image, crop, new MultyDecodeType(barcodeTypes));
    }

    /**
     * Initializes barcode reader.
     * <p>
     * Initializes barcode reader with an image and name of barcode to analyse.
     * <p>
     * Initializes barcode reader with special image for analysing barcode type.
     *
     * <p>Partial copying of image to analyze.
     * Processing direct image. Because in some cases, suboptimal algorithm recognition and dispose image,
     * the method makes a copy of it. In more cases you need to adhere to the following convention.
     * 1. Image must not be empty ("null" barcode, zero size width and height).
     * 2. Once you close, you should not use this image.
     * You must close it only if you no longer need it.
     *
     * @param image           Image to analyze
     * @param crops    areas where to expect the barcode to be recognized.
     * @param barcodeReadType Type of barcode to reading
     * @throws NullArgumentException if image is null
     */
    public BarCodeReader(/*final*/ Bitmap image, /*final*/ Rect[] crops, /*final*/ BaseDecodeType barcodeReadType) {
        if (image == null) {
            throw new NullArgumentException("image");
        }
        _readerImplementation = new ReaderEngine();
        this.setBarCodeReadType(barcodeReadType);
        setBarCodeImage(image, crops);
    }

    /**
     * Initializes barcode reader.
     * <p>
     * Initializes barcode reader with an image and name of barcode to analyse.
     * <p>
     * Initializes barcode reader with special image for analysing barcode type.
     * <p>
     * Initializes barcode reader with special image for analysing barcode type.
     *
     * <p>Partial copying of image to analyze.
     * Processing direct image. Because in some cases, suboptimal algorithm recognition and dispose image,
     * the method makes a copy of it. In more cases you need to adhere to the following convention.
     * 1. Image must not be empty ("null" barcode, zero size width and height).
     * 2. Once you close, you should not use this image.
     * You must close it only if you no longer need it.
     *
     * @param image              Image to analyze of type Image
     * @param crop            area where to expect the barcode to be recognized.
     * @param barcodeReadType Type of barcode to reading
     * @throws NullArgumentException if image is null
     */
    public BarCodeReader(/*final*/ Bitmap image, /*final*/ Rect crop, /*final*/ BaseDecodeType barcodeReadType) {
        if (image == null) {
            throw new NullArgumentException("image");
        }
        _readerImplementation = new ReaderEngine();
        setBarCodeReadType(barcodeReadType);
        setBarCodeImage(image, crop);
    }

    /**
     * Initializes barcode reader.
     *
     * @param filename - Filename with the image with barcode to analyze
     * @throws IllegalArgumentException if filename is null, empty or wrong file passed
     */
    public BarCodeReader(/*final*/ String filename) {
        // Initialize
        this(filename, DecodeType.ALL_SUPPORTED_TYPES);
    }

    /**
     * Initializes barcode reader with an image file and barcode read type.
     *
     * @param filename - Filename with the image with barcode to analyze
     * @throws IllegalArgumentException if filename is null or empty
     */
    public BarCodeReader(/*final*/ String filename, /*final*/ BaseDecodeType barcodeReadType) {
        if (StringUtils.isNullOrEmpty(filename) || (!FileUtil.exists(filename))) {
            throw new IllegalArgumentException("Wrong filename passed.");
        }
        _readerImplementation = new ReaderEngine();
        this.setBarCodeReadType(barcodeReadType);
        setBarCodeImage(filename);
    }

    /**
     * Initializes barcode reader.
     *
     * @param filename   - Filename with the image with barcode to analyze
     * @param barcodeReadType Type of barcode to reading
     * @throws IllegalArgumentException if filename is null or empty
     */
    public BarCodeReader(/*final*/ String filename, BaseDecodeType... barcodeReadType) {
        // Initialize
        this(filename, new MultyDecodeType(barcodeReadType));
    }

    /*
     * Initializes barcode reader with an image stream.
     *
     * @param stream   The stream of file with the image with barcode to analyze
     * @throws NullArgumentException if stream is null
     */
    public BarCodeReader(/*final*/ InputStream stream) {
        // Initialize
        this(stream, DecodeType.ALL_SUPPORTED_TYPES);
    }

    /**
     * Initializes barcode reader with an image stream and barcode read type.
     *
     * @param stream   The stream of file with the image with barcode to analyze
     * @param barcodeTypes Type of barcode to reading
     * @throws NullArgumentException if stream is null
     */
    public BarCodeReader(/*final*/ InputStream stream, /*final*/ BaseDecodeType barcodeTypes) {
        if (stream == null) {
            throw new NullArgumentException("stream");
        }
        // Unlike the other constructors, this one sets the image before the read type, so the
        // engine holds the decoded image while it still has its default decode type.
        _readerImplementation = new ReaderEngine();
        setBarCodeImage(stream);
        setBarCodeReadType(barcodeTypes);
    }

    /**
     * Initializes barcode reader.
     *
     * @param stream   The stream of file with the stored image or barcodes for recognition
     * @param barcodeType Type of barcode to reading
     * @throws NullArgumentException if stream is null
     */
    public BarCodeReader(/*final*/ InputStream stream, /*final*/ BaseDecodeType... barcodeType) {
        // Initialize
        this(stream, new MultyDecodeType(barcodeType));
    }

    /**
     * This initializer runs before every constructor body, and those constructors then replace it
     * with a fresh engine. The field is null only after dispose. After that, only abort and the
     * setBarCodeImage overloads check for null; every other member dereferences it directly and
     * throws NullPointerException.
     */
    private ReaderEngine _readerImplementation = new ReaderEngine();

    /*
     * Releases all resources used by the reader.
     */
    public void dispose() {
        disposeAllResources();
    }

    private void disposeAllResources() {
        if (_readerImplementation != null) {
            // The engine is reset and then released. A second dispose call does nothing because
            // the field is already null.
            _readerImplementation.reset(true);
            _readerImplementation = null;
        }
    }

    public BaseDecodeType getBarCodeDecodeType() {
        return _readerImplementation.getDecodeType();
    }
}
