package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.SourceImage;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.scan.ScanLine.ScanCell;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.reader.Cancellable;
import com.aspose.barcode.internal.util.ArrayView;

import java.util.ArrayList;
import java.util.List;

/**
 * One phase decoding.
 * 
 */
abstract class SinglePassDecoder extends LinearReader {
    
    /**
     * Primary scan state
     * 
     */
    protected ScanParameters primaryScan = null;
    
    /**
     * Error correction level of the current scan
     * 
     */
    protected int correctionLevel = 0;
    
    /**
     * Returns configuration parameters for the decoder.
     * 
     * @return Configuration parameters for the decoder.
     */
    protected abstract LinearConfig getConfig();
    
    /**
     * Returns a list of candidate segments for further barcode recognition.
     * 
     * @param seg A scan line with barcode candidate segments.
     * @return List of candidate segments for further recognition.
     */
    @Override
    public List<DecodedRegion> findBarcodes(List<ScanCell> seg) {
        // The colour mode is fixed at 1 here, unlike the multi-pass reader. primaryScan must
        // already be set, which decodeAll does before extraction.
        List<DecodedRegion> list = RowDecoder.decodeRows(seg, primaryScan.tables, 1, getConfig().getRatioLimit(), getConfig().getBarWidthRatio(), getConfig().getSpaceRatio(), correctionLevel);
        if (getConfig().isEnabled()) {
            List<DecodedRegion> borders = RowDecoder.decodeRows(seg, primaryScan.tables, 1, getConfig().getMinScore(), getConfig().getBarWidthRatio(), getConfig().getSpaceRatio(), correctionLevel);
            list.addAll(RowReaderBase.merge(list, borders, 2.1f));
        }
        return list;
    }
    
    /**
     * Returns list of regions for decoding (rotated version).
     * 
     * @param seg A scan line for barcode segmentation.
     * @return Returns list of objects describing scanned segment for further decoding.
     */
    @Override
    public List<DecodedRegion> findBarcodesRotated(List<ScanCell> seg) {
        // Uses getMaxRatio where findBarcodes uses getSpaceRatio.
        List<DecodedRegion> list = RowDecoder.decodeRows(seg, getConfig().initialScan.tables, 1, getConfig().getRatioLimit(), getConfig().getBarWidthRatio(), getConfig().getMaxRatio(), getConfig().getInitialCorrectionLevel());
        if (getConfig().isEnabled()) {
            List<DecodedRegion> borders = RowDecoder.decodeRows(seg, getConfig().initialScan.tables, 1, getConfig().getMinScore(), getConfig().getBarWidthRatio(), getConfig().getMaxRatio(), getConfig().getInitialCorrectionLevel());
            list.addAll(RowReaderBase.merge(list, borders, 2.1f));
        }
        return list;
    }
    
    /**
     * Returns single scan decoder.
     * 
     * @return Single scan decoder.
     */
    @Override
    protected SingleDecodeType getSingleDecodeType() {
        return getConfig().singleType;
    }
    
    
    /**
     * Main method to decode segments
     * @param regions Region list.
     * @param orig Original image.
     * @param types Barcode types.
     * @param scan Scan line.
     * @param settings Decoding settings.
     * @return Returns list of decoded barcodes.
     */
    @Override
    public List<DecodeResult> decodeAll(List<DecodedRegion> regions, SourceImage orig, BaseDecodeType types, ImageScan scan, DecodeSettings settings) {
        List<DecodeResult> list = new ArrayList<DecodeResult>();
        List<SymbologyDecoder> decoders = getDecoders(types);
        primaryScan = getConfig().initialScan;
        correctionLevel = getConfig().getInitialCorrectionLevel();
        scan.cancellation.checkCancelled(true);
        List<Segment> segments = extractSegments(regions, orig, this, settings, scan.cancellation);
        // This pipeline has no overlap removal or count cap, and image filtering is always
        // non-strict.
        segments = SegmentFilter.filterByImage(segments, orig, false, getConfig().getMinLength(), scan.cancellation);
        // Worker readers are copied from this one, so they start at correction level 0.
        correctionLevel = 0;
        // The sizes are tried in order, and decodeAllSizes stops at the first confirmed result, so
        // size 1 takes precedence over size 2.
        int[] sizes = new int[] { 1, 2 };
        scan.cancellation.checkCancelled(true);
        list = new ParallelDecodeTask(this, segments, orig, types, scan, settings, decoders, sizes).execute();
        scan.cancellation.checkCancelled(true);
        list = filterBars(list, settings, orig);
        scan.cancellation.checkCancelled(true);
        return list;
    }
    
    /**
     * Filters the barcode results (checking for valid length and other barcode specific features)
     * @param list Barcode results list
     * @param settings Decoding settings
     * @param orig Original image
     * @return Filtered results list
     * 
     */
    protected List<DecodeResult> filterBars(List<DecodeResult> list, DecodeSettings settings, SourceImage orig) {
        List<DecodeResult> kept = new ArrayList<DecodeResult>();
        
        for (int j = 0; j < list.size(); j++) {
            DecodeResult result = list.get(j);
            // enough barcode length
            if (result.reliability <= 0 && result.codeText.length() < 4)
                continue;
            else if (result.codeText.length() < 2 && 3 != result.reliability)
                continue;
            else if (result.codeText.length() < 3 && (result.confidence < 0.8 || result.quality < 0.85))
                continue;
            // The MSI and DataLogic 2 of 5 checks apply only to non-empty text, which also keeps
            // the ratio of zeros from dividing by zero.
            if (result.decodeType.containsAny(DecodeType.MSI, DecodeType.DATA_LOGIC_2_OF_5) && 0 < result.codeText.length() && result.reliability <= 1) {
                double ratio = (double)countChar(result.codeText, '0') / result.codeText.length();
                double length1 = com.aspose.barcode.internal.imaging.Geometry.distance(result.region.p1.toPoint(), result.region.p4.toPoint());
                double length2 = com.aspose.barcode.internal.imaging.Geometry.distance(result.region.p2.toPoint(), result.region.p3.toPoint());
                double meanLength = (length1 + length2) / 2.0;
                double minLength = Math.min(length2, length1);
                // Region lengths are measured in modules. For example, sides of 40 and 30 px at a
                // module size of 5 give a mean of 7 modules, which is below 8 and so requires a
                // confidence of at least 0.9.
                double meanModules = meanLength / result.moduleSize;
                double minModules = minLength / result.moduleSize;
                if (meanModules < 5.0)
                    continue;
                else if (meanModules < 8.0 && result.confidence < 0.9)
                    continue;
                else if (3.0 < result.moduleSize && result.confidence < 0.8)
                    continue;
                else if (0.79 < ratio && result.confidence < 0.9 && (minLength < 10.0 || minModules < 4.0))
                    continue;
                else if (result.moduleSize * settings.scale < 1.5F || 0.49 <= ratio)
                    if ((Double)SegmentMetrics.measureContrast(result.region, orig).second < 20.0)
                        continue;
            }
            kept.add(result);
        }
        return kept;
    }
    
    /**
     * Counts number of given character in string.
     * 
     * @param s Input string.
     * @param c Character.
     * @return Number of given character in string.
     */
    protected int countChar(String s, char c) {
        int count = 0;
        for (int j = 0; j < s.length(); j++) {
            if (s.charAt(j) == c)
                count++;
        }
        return count;
    }
    
    /**
     * Checks for overall double bar sequence existence.
     * @param list Segement list.
     * @param orig Original image.
     * @param size Barcode size.
     * @param strict Strict scanning flag.
     * @param alt Alternate read flag.
     * @param cancel Cancellation state.
     * @return Returns check result.
     */
    protected CheckResult decodeCheck(List<Segment> list, SourceImage orig, int size, boolean strict, boolean alt, Cancellable cancel) {
        // The alternate check uses getExtra as its correction level.
        if (alt)
            correctionLevel = getConfig().getExtra();
        else
            correctionLevel = 0;
        cancel.checkCancelled(true);
        // Switches the reader to the configuration's primaryScan before rescanning.
        primaryScan = getConfig().primaryScan;
        CheckResult result = new CheckResult(false, null);
        // Only the last segment of the list is rescanned, so the list must not be empty;
        // decodeSize calls this only with at least one candidate.
        Segment seg = rescanSingle(list.get(list.size() - 1), orig, this, size, strict, getConfig().getOffset(), 10000, true, cancel);
        cancel.checkCancelled(true);
        // When rescanSingle returns null, valid stays false and candidate is null.
        if (null != seg)
            result.valid = SegmentFilter.isValidSegment(seg, orig, strict, getConfig().getMinLength(), 0);
        result.candidate = seg;
        return result;
    }
    
    /**
     * Rescans the segment and decodes the resulting bar widths.
     * 
     * @param seg Segment.
     * @param orig Original image.
     * @param types Barcode types.
     * @param scan Scan line.
     * @param size Barcode size.
     * @param decoders List of decoders.
     * @param strict Strict scanning flag.
     * @param alt Alternate read flag.
     * @return Returns pass result.
     */
    protected PassResult decodePass(Segment seg, SourceImage orig, BaseDecodeType types, ImageScan scan, int size, List<SymbologyDecoder> decoders, boolean strict, boolean alt) {
        if (alt)
            correctionLevel = getConfig().getAlternateCorrectionLevel();
        else
            correctionLevel = 0;
        // Decoding passes use secondaryScan, whereas decodeCheck uses primaryScan.
        primaryScan = getConfig().secondaryScan;
        List<Segment> rescanned = rescan(seg, orig, this, size, strict, getConfig().getQuietZone(), getConfig().getMinCount(), true, -1, 0f, -1d, scan.cancellation);
        rescanned = refineSegments(rescanned, seg, strict);
        Integer[] widths = SegmentMetrics.toWidths(rescanned);
        SymbologyDecoder.Result decoded = decodeWidths(decoders, widths, types, scan);
        // An alternate pass result with reliability 1 or less is reset to 0.
        if (alt && null != decoded && decoded.reliability <= 1)
            decoded.reliability = 0;
        return new PassResult(rescanned, decoded);
    }
    
    /**
     * Decodes the given size.
     * 
     * @param seg Segement list.
     * @param orig Original image.
     * @param types Barcode types.
     * @param scan Scan line.
     * @param settings Decoding settings.
     * @param size Barcode size.
     * @param decoders List of decoders.
     * @return Returns decoded barcode.
     */
    protected DecodeResult decodeSize(Segment seg, SourceImage orig, BaseDecodeType types, ImageScan scan, DecodeSettings settings, int size, List<SymbologyDecoder> decoders) {
        DecodeResult result = null;
        // Every pass and check here runs in strict mode.
        boolean strict = true;
        correctionLevel = 0;
        PassResult pass1 = null;
        CheckResult chk1 = null;
        scan.cancellation.checkCancelled(true);
        // The plain pass is tried first. A decode is dropped when its check fails, and then the
        // alternate pass and alternate check are tried.
        pass1 = decodePass(seg, orig, types, scan, size, decoders, strict, false);
        if (null != pass1.result && 1 <= pass1.candidates.size()) {
            scan.cancellation.checkCancelled(true);
            chk1 = decodeCheck(pass1.candidates, orig, size, strict, false, scan.cancellation);
            if (!chk1.valid)
                pass1.result = null;
        }
        if (null == pass1.result) {
            scan.cancellation.checkCancelled(true);
            pass1 = decodePass(seg, orig, types, scan, size, decoders, strict, true);
            if (null != pass1.result && 1 <= pass1.candidates.size()) {
                scan.cancellation.checkCancelled(true);
                chk1 = decodeCheck(pass1.candidates, orig, size, strict, true, scan.cancellation);
                if (!chk1.valid)
                    pass1.result = null;
            }
        }
        if (null == pass1.result)
            return result;
        scan.cancellation.checkCancelled(true);
        List<Segment> results = new ArrayList<Segment>();
        results.addAll(pass1.candidates);
        if (null != chk1.candidate)
            results.add(chk1.candidate);
        DecodeResult result2 = new DecodeResult(pass1.result);
        // The bounds cover the pass candidates plus the check candidate, while quality, confidence
        // and module size come from the pass candidates only.
        SegmentMetrics.applyBounds(result2, results);
        result2.quality = SegmentMetrics.quality(pass1.candidates);
        result2.confidence = SegmentMetrics.confidence(pass1.candidates);
        result2.moduleSize = SegmentMetrics.moduleSize(pass1.candidates);
        scan.cancellation.checkCancelled(true);
        return result2;
    }
    
    /**
     * Decodes the segement list for all sizes.
     * 
     * @param seg Segement list.
     * @param orig Original image.
     * @param types Barcode types.
     * @param scan Scan line.
     * @param settings Decoding settings.
     * @param sizes Barcode sizes.
     * @param decoders List of decoders.
     * @return Returns list of decoded results for all lengths.
     */
    protected List<DecodeResult> decodeAllSizes(Segment seg, SourceImage orig, BaseDecodeType types, ImageScan scan, DecodeSettings settings, int[] sizes, List<SymbologyDecoder> decoders) {
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        DecodeResult result = null;
        List<DecodeResult> shortResults = new ArrayList<DecodeResult>();
        for (int j = 0; j < sizes.length; j++) {
            scan.cancellation.checkCancelled(true);
            result = decodeSize(seg, orig, types, scan, settings, sizes[j], decoders);
            if (null != result) {
                // A result with reliability 0 or less is kept aside and the loop continues to the
                // next size. The first result with higher reliability ends the loop.
                if (result.reliability <= 0) {
                    shortResults.add(result);
                    result = null;
                }
                if (null != result)
                    break;
            }
        }
        // If no size gives a confirmed result, the best unconfirmed one is used, so at most one
        // result is returned.
        if (null == result && 0 < shortResults.size()) {
            result = ResultSelector.selectBestUnconfirmed(shortResults);
        }
        if (null != result)
            results.add(result);
        return results;
    }
    
    /**
     * Returns list of decoders.
     * 
     * @param types Barcode types.
     * @param scan Scan line.
     * @param settings Decoding settings.
     * @return List of decoders.
     */
    public static List<LinearDecoder> createDecoders(BaseDecodeType types, ImageScan scan, DecodeSettings settings) {
        List<LinearDecoder> decoders = new ArrayList<LinearDecoder>();
        LinearDecoder decoder = null;
        decoder = new MsiDecoder(scan, settings);
        if (decoder.supports(types)) {
            decoders.add(decoder);
        }
        decoder = new Standard2of5Decoder(scan, settings);
        if (decoder.supports(types)) {
            decoders.add(decoder);
        }
        decoder = new Iata2of5Decoder(scan, settings);
        if (decoder.supports(types)) {
            decoders.add(decoder);
        }
        decoder = new DataLogic2of5Decoder(scan, settings);
        if (decoder.supports(types)) {
            decoders.add(decoder);
        }
        decoder = new ItalianPost25Decoder(scan, settings);
        if (decoder.supports(types)) {
            decoders.add(decoder);
        }
        return decoders;
    }
    
    /**
     * Initializes a new instance of the class.
     * 
     * @param scan Scan line.
     * @param settings Decoding settings.
     */
    public SinglePassDecoder(ImageScan scan, DecodeSettings settings) {
        super(scan, settings);
    }
    
    /**
     * Copy constructor
     * 
     * @param other Instance to copy from.
     */
    public SinglePassDecoder(SinglePassDecoder other) {
        super(other);
        this.primaryScan = other.primaryScan;
        this.correctionLevel = other.correctionLevel;
    }
    
    /**
     * Intermediate check result.
     * 
     */
    protected static class CheckResult {
        
        /**
         * Indicates test pass
         * 
         */
        public boolean valid = false;
        
        /**
         * Candidate segment
         * 
         */
        public Segment candidate = null;
        
        /**
         * Initializes a new instance.
         * 
         * @param pass Pass flag
         * @param seg Segment
         */
        public CheckResult(boolean pass, Segment seg) {
            valid = pass;
            candidate = seg;
        }
    }
    
    /**
     * Intermediate class for pass result.
     * 
     */
    protected static class PassResult {
        
        /**
         * Candidate list.
         * 
         */
        public List<Segment> candidates = new ArrayList<Segment>();
        
        /**
         * Decoder result
         * 
         */
        public SymbologyDecoder.Result result = null;
        
        /**
         * Initializes a new instance of the.. class.
         * 
         * @param list Segment list.
         * @param decoded Decoder result.
         */
        public PassResult(List<Segment> list, SymbologyDecoder.Result decoded) {
            // The candidates are copied, so later changes to the list passed in do not affect this
            // result.
            candidates = new ArrayList<Segment>();
            candidates.addAll(list);
            result = decoded;
        }
    }
    
    /**
     * Worker task class for parallel scanning of barcode lists.
     * 
     */
    protected static class ParallelDecodeTask extends LinearReader.DecodeTaskBase {
        
        protected List<SymbologyDecoder> decoders;
        
        protected int[] sizes;
        
        /**
         * Initializes a new instance of the.. class.
         * 
         * @param self Parent reader instance.
         * @param segments Segments.
         * @param orig Original image.
         * @param types Barcode types.
         * @param scan Scan line.
         * @param decoders Barcode decoders.
         */
        public ParallelDecodeTask(LinearReader self, List<Segment> segments, SourceImage orig, BaseDecodeType types, ImageScan scan, DecodeSettings settings, List<SymbologyDecoder> decoders, int[] sizes) {
            super(self, segments, orig, types, scan, settings);
            this.decoders = SymbologyDecoder.copyAll(decoders);
            this.sizes = MathUtil.cast(ArrayView.wrap(sizes).copy(), int[].class);
        }
        
        //Overrides parent class to implement worker task.
        @Override
        public void run(WorkItem item) {
            // Check while creating task chain
            if (scan.cancellation.checkCancelled(false))
                return ;
            // Each item works on its own copy of the reader and the decoder list
            SinglePassDecoder reader;
            List<SymbologyDecoder> decodersCopy;
            synchronized (item.lock) {
                reader = ((SinglePassDecoder)self.copy());
                decodersCopy = SymbologyDecoder.copyAll(decoders);
            }
            // intermediate result
            List<DecodeResult> partial = new ArrayList<DecodeResult>();
            // process all segments in range
            for (int j = item.index; j < segments.size(); j += item.count) {
                if (scan.cancellation.checkCancelled(false))
                    return ;
                List<DecodeResult> list = reader.decodeAllSizes(segments.get(j), orig, types, scan, settings, sizes, decodersCopy);
                partial.addAll(list);
            }
            // check before write result
            if (scan.cancellation.checkCancelled(false))
                return ;
            // pass result to main thread using lock
            synchronized (item.lock) {
                this.results.addAll(partial);
            }
        }
    }
}
