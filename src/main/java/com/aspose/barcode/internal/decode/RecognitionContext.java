package com.aspose.barcode.internal.decode;

import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodingPipeline;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.internal.data.GrayImageResult;
import com.aspose.barcode.internal.detection.SvmRegionDetector;
import com.aspose.barcode.internal.evaluation.EvaluationMessage;
import com.aspose.barcode.internal.geometry.ScaledRectangle;
import com.aspose.barcode.internal.image.ImageSource;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.reader.Terminable;
import com.aspose.barcode.internal.reader.TimedCancellable;
import com.aspose.barcode.internal.regions.DetectedRegion;
import com.aspose.barcode.internal.results.BarcodeCandidate;

import java.util.ArrayList;
import java.util.List;

/**
 * One recognition run of a {@link ReaderEngine}: owns the task that limits it in time and lets it be aborted,
 * gives the decoder stages the gray images of the searched regions, and collects the results of the decoding
 * chain.
 */
public class RecognitionContext implements RecognitionParameters {
    private final ReaderEngine reader;
    private final ImageSource image;
    private final DecoderSettings settings;
    private TimedCancellable task;
    private RegionImageCache images;
    private final List<GrayImage> detected = new ArrayList<GrayImage>();

    public RecognitionContext(ReaderEngine reader) {
        this.reader = reader;
        this.image = reader.image;
        this.settings = new DecoderSettings(reader.getDecodeType(), reader.getQualitySettings(),
                reader.getChecksumValidation(), reader.getStripFnc(), reader.getDetectEncoding(),
                reader.getCustomerInfoType());
    }

    /**
     * Creates the task of this run: it ends the run when the reader's timeout (milliseconds, 0 = no limit)
     * has passed or when it is terminated.
     */
    public Terminable createTask() {
        // Each call replaces the task; the run uses whichever task was made last.
        task = new TimedCancellable(reader.getTimeout());
        return task;
    }

    /**
     * Runs the recognition.
     *
     * @return the barcodes found, each once, of the decode types the reader was set to.
     * @throws BarCodeRecognitionException if the run was aborted or timed out
     */
    public List<KernelResult> getResults() {
        if (image == null) {
            throw new BarCodeRecognitionException("No image found to recognize. Please set with the BarCodeReader methods.");
        }
        // A task made by createTask before the run is kept, so terminating the returned Terminable
        // ends this run.
        if (task == null) {
            createTask();
        }
        // A new cache for each run, so a region's gray image is converted at most once per run.
        // getGrayImage needs it, so searched regions can be read only once a run has started.
        images = new RegionImageCache(image, this, task);

        // the regions the detector finds are read first, then each searched region whole
        List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
        for (int i = 0; i < image.getRegionCount(); i++) {
            addDetectedRegions(i, candidates);
        }
        // Whole-region candidates keep the indices 0 to count - 1, the same as their cached gray
        // images.
        for (int i = 0; i < image.getRegionCount(); i++) {
            candidates.add(new BarcodeCandidate(i, image.getBounds(i)));
        }

        // The pipeline gets its own DecoderSettings built from these.
        DecodingPipeline pipeline = new DecodingPipeline(this, new DecoderSettings(settings), task);
        List<BarcodeCandidate> decoded = pipeline.decode(candidates);
        // Checked once more after the last stage, so a run ended by its task throws instead of
        // returning what was read so far.
        task.checkCancelled(true);

        EvaluationMessage evaluation = reader.getEvaluationMessage();
        // With no evaluation message, the texts are left as decoded.
        boolean evaluationRequired = evaluation != null && evaluation.isRequired();
        List<KernelResult> results = new ArrayList<KernelResult>();
        for (BarcodeCandidate candidate : decoded) {
            for (KernelResult result : candidate.getResults()) {
                if (evaluationRequired) {
                    // the decoded text stays whole; the message follows it
                    result.appendText(" " + evaluation.getText());
                }
                // Results keep the candidates' order: detected parts before whole regions.
                results.add(result);
            }
        }
        return results;
    }

    /**
     * Adds a candidate for each region that the barcode region detector, when the quality settings select it, finds
     * in searched region {@code index}: its part of the region's gray image, numbered after the searched regions.
     */
    private void addDetectedRegions(int index, List<BarcodeCandidate> candidates) {
        QualitySettings quality = settings.qualitySettings;
        // With the old detector flag, or with no detector settings, only whole regions are
        // searched.
        if (quality.getUseOldBarcodeDetector() || quality.getDetectorSettings() == null) {
            return;
        }
        GrayImage gray = getGrayImage(index);
        Rect bounds = image.getBounds(index);
        for (DetectedRegion region : new SvmRegionDetector(gray, quality.getDetectorSettings(), task).getRegions()) {
            ScaledRectangle r = region.bounds;
            // An empty rectangle would give a part with no pixels.
            if (r.isEmpty()) {
                continue;
            }
            candidates.add(partOf(index, bounds, r.toRect()));
        }
    }

    /**
     * A candidate of its own for {@code part} (in the coordinates of the region) of the gray image of the region
     * {@code index}, which lies at {@code bounds}: its part of the gray image, numbered after the searched regions.
     */
    public BarcodeCandidate partOf(int index, Rect bounds, Rect part) {
        GrayImage gray = getGrayImage(index);
        // The part must lie within the region's gray image, or System.arraycopy throws
        // IndexOutOfBoundsException.
        GrayImage pixels = new GrayImage(part.width(), part.height());
        for (int y = 0; y < pixels.height; y++) {
            // Row y of the part starts at (top + y) * width + left in the row-major pixels. For
            // width 100, left 10 and top 5, row 0 starts at 510.
            System.arraycopy(gray.pixels, (part.top + y) * gray.width + part.left, pixels.pixels, y * pixels.width,
                    pixels.width);
        }
        // A copy, so the offset does not move the caller's Rect.
        Rect area = new Rect(part);
        // The area is moved from region coordinates into image coordinates.
        area.offset(bounds.left, bounds.top);
        // Added before numbering, so size() - 1 is this part. With 3 searched regions the first
        // part gets 3 and the next gets 4.
        detected.add(pixels);
        return new BarcodeCandidate(image.getRegionCount() + detected.size() - 1, area);
    }

    /**
     * The gray image of the searched region {@code regionIndex} (computed once per run), or of a detected region or
     * block numbered after them.
     */
    public GrayImage getGrayImage(int regionIndex) {
        if (regionIndex >= image.getRegionCount()) {
            // Indices from the region count up map back to the parts in the order partOf added
            // them.
            return detected.get(regionIndex - image.getRegionCount());
        }
        GrayImageResult result = (GrayImageResult) images.getResult(regionIndex, RegionImageCache.GRAY_IMAGE);
        if (result == null) {
            // Cancellation is checked first, so an aborted run reports the abort rather than an
            // unreadable region.
            task.checkCancelled(true);
            throw new BarCodeRecognitionException("The image region " + regionIndex + " could not be read.");
        }
        return result.image;
    }

    @Override
    public BaseDecodeType getDecodeType() {
        return settings.decodeType;
    }

    @Override
    public QualitySettings getQualitySettings() {
        return settings.qualitySettings;
    }
}
