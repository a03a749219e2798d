package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.SourceImage;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.scan.ScanLine.ScanCell;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.util.ArrayView;
import com.aspose.barcode.internal.util.MathHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-pass and multi-pass linear decoder implementation.
 * 
 */
abstract class MultiPassDecoder extends LinearReader {
    /**
     * Primary scan state
     * 
     */
    protected ScanParameters scanState = null;
    
    /**
     * Colour mode of the current scan: the colour a character starts on (0 either)
     * 
     */
    protected int colorMode = 1;
    
    /**
     * Error correction level of the current scan
     * 
     */
    protected int correctionLevel = 0;
    
    /**
     * Returns sets of configuration parameters (scan and check pass parameters).
     * 
     * @return Sets of configuration parameters.
     */
    protected abstract MultiPassConfig getConfig();
    
    /**
     * Returns a list of candidate segments for further barcode recognition. This is the first phase of the recognition.
     * 
     * @param scan A scan line with barcode candidate segments.
     * @return List of candidate segments for further recognition.
     */
    @Override
    public List<DecodedRegion> findBarcodes(List<ScanCell> scan) {
        // Reads the mutable scanState, colorMode and correctionLevel fields, so the result depends
        // on which phase last set them. scanState must be non-null here.
        List<DecodedRegion> list = RowDecoder.decodeRows(scan, scanState.tables, colorMode, getConfig().getRatioLimit(), getConfig().getBarWidthRatio(), getConfig().getSpaceRatio(), correctionLevel);
        if (getConfig().isEnabled()) {
            List<DecodedRegion> borders = RowDecoder.decodeRows(scan, scanState.tables, colorMode, getConfig().getMinScore(), getConfig().getBarWidthRatio(), getConfig().getSpaceRatio(), correctionLevel);
            list.addAll(RowReaderBase.merge(list, borders, 2.1f));
        }
        return list;
    }
    
    /**
     * Returns list of regions for decoding (rotated version). This is the first phase of the picture scanning.
     * 
     * @param scan A scan line for barcode segmentation.
     * @return Returns list of objects describing scanned segment for further decoding.
     */
    @Override
    public List<DecodedRegion> findBarcodesRotated(List<ScanCell> scan) {
        // Reads configuration directly rather than the instance fields, so the rotated search does
        // not depend on the current decode phase.
        List<DecodedRegion> list = RowDecoder.decodeRows(scan, getConfig().initialScan.tables, getConfig().getColorMode(), getConfig().getRatioLimit(), getConfig().getBarWidthRatio(), getConfig().getSpaceRatio(), getConfig().getInitialCorrectionLevel());
        if (getConfig().isEnabled()) {
            List<DecodedRegion> borders = RowDecoder.decodeRows(scan, getConfig().initialScan.tables, getConfig().getColorMode(), getConfig().getMinScore(), getConfig().getBarWidthRatio(), getConfig().getSpaceRatio(), getConfig().getInitialCorrectionLevel());
            list.addAll(RowReaderBase.merge(list, borders, 2.1f));
        }
        return list;
    }
    
    /**
     * Decodes all region list.
     * 
     * @param regions Segment list.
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
        // The scan-state fields are set before extractSegments, which receives this reader. Any
        // call back into findBarcodes then uses the initial scan tables, colour mode and
        // correction level.
        scanState = getConfig().initialScan;
        colorMode = getConfig().getColorMode();
        correctionLevel = getConfig().getCorrectionLevel();
        scan.cancellation.checkCancelled(true);
        List<Segment> segments = extractSegments(regions, orig, this, settings, scan.cancellation);
        scan.cancellation.checkCancelled(true);
        // Overlap removal runs before the count cap, so the cap is applied to the candidates that
        // remain.
        segments = SegmentFilter.removeOverlapping(segments, 0.960F, 0.90F);
        scan.cancellation.checkCancelled(true);
        segments = SegmentFilter.limitCount(segments, getConfig().getMaxCandidates());
        scan.cancellation.checkCancelled(true);
        segments = SegmentFilter.filterByImage(segments, orig, !getConfig().isStrict(), getConfig().getMinLength(), scan.cancellation);
        // Worker readers are copied from this one, so they start decoding at correction level 0.
        correctionLevel = 0;
        // Each segment is decoded once per entry, and the entry is used as lenLimit. All four
        // sizes are tried; decodeAllSizes does not stop early.
        int[] sizes = new int[] { 1, 2, 4, 3 };
        scan.cancellation.checkCancelled(true);
        list = new ParallelDecodeTask(this, segments, orig, types, scan, settings, decoders, sizes, getConfig().isStrict()).execute();
        scan.cancellation.checkCancelled(true);
        list = filterResults(list);
        scan.cancellation.checkCancelled(true);
        return list;
    }
    
    /**
     * Checks the barcode is not considered invalid If required conditions are not met the scan result is filtered out.
     * 
     * @param list Decoded results list.
     * @return Filtered list without false positives.
     */
    protected List<DecodeResult> filterResults(List<DecodeResult> list) {
        List<DecodeResult> kept = new ArrayList<DecodeResult>();
        for (int j = 0; j < list.size(); j++) {
            DecodeResult result = list.get(j);
            // A result with reliability below 1 and fewer than 4 characters is rejected before any
            // geometry is measured.
            if (result.reliability < 1 && result.codeText.length() < 4) {
                continue;
            }
            double width1 = com.aspose.barcode.internal.imaging.Geometry.distance(result.region.p1.toPoint(), result.region.p4.toPoint());
            double width2 = com.aspose.barcode.internal.imaging.Geometry.distance(result.region.p2.toPoint(), result.region.p3.toPoint());
            double maxWidth = MathHelper.max(width1, width2);
            double minWidth = MathHelper.min(width1, width2);
            double avgWidth = (maxWidth + minWidth) / 2.0;
            // Thickness is the longer region side in modules. For example, 60 px at a module size
            // of 2 gives 30.
            double thickness = maxWidth / result.moduleSize;
            if (result.codeText.length() < 2 && result.quality < 0.9) {
                continue;
            } else if (result.codeText.length() < 3 && result.quality < 0.9 && thickness < 20.0) {
                continue;
            } else if (result.codeText.length() < 4 && maxWidth < result.moduleSize * 4.0) {
                continue;
            } else if (result.confidence < 0.69) {
                continue;
            } else if (result.confidence < 0.75 && result.codeText.length() < 6 && result.reliability < 1 && maxWidth < result.moduleSize * 4.0) {
                continue;
            } else if (result.decodeType.containsAny(DecodeType.MATRIX_2_OF_5, DecodeType.CODE_11) &&
                    (result.confidence < 0.90 && result.codeText.length() < 3 ||
                    result.confidence < 0.85 && result.codeText.length() < 4)) {
                continue;
            } else if (result.decodeType.containsAny(DecodeType.CODE_39_STANDARD, DecodeType.CODE_39_EXTENDED) && result.reliability < 1) {
                // Share of letters and digits in the text. "AB-$" gives 2 / 4 = 0.5: that is not
                // below 0.45, but it is below 0.70, so the confidence, quality and width tests
                // that follow apply.
                double ratio = (double)countAlphanumeric(result.codeText) / result.codeText.length();
                if (ratio < 0.45) {
                    continue;
                } else if (ratio < 0.70 && result.confidence < 0.75 && result.quality < 0.80) {
                    continue;
                } else if (ratio < 0.70 && result.confidence < 0.75 && avgWidth < 15) {
                    continue;
                }
            }
            if (result.decodeType.containsAny(DecodeType.CODABAR)) {
                if (result.reliability < 1 && result.confidence < 0.75 && result.quality < 0.78 && 1.5 < result.moduleSize) {
                    continue;
                } else if (result.reliability < 1 && result.confidence < 0.75 && result.quality < 0.80 && 1.5 < result.moduleSize && result.codeText.length() < 6) {
                    continue;
                } else if (result.moduleSize < 1.5 && result.confidence < 0.95 && result.codeText.length() < 2) {
                    continue;
                }
            }
            if (result.decodeType.containsAny(DecodeType.CODE_11)) {
                if (result.moduleSize < 1.5 && result.confidence < 0.80 && minWidth < 15) {
                    continue;
                }
            }
            kept.add(result);
        }
        return kept;
    }
    
    /**
     * Calculates number of alphanumerical characters in string.
     * 
     * @param s String to check.
     * @return Number of alphanumerical characters.
     */
    protected int countAlphanumeric(String s) {
        int count = 0;
        for (int j = 0; j < s.length(); j++) {
            if (Character.isLetterOrDigit(s.charAt(j)))
                count++;
        }
        return count;
    }
    
    /**
     * Standard type barcode decoding.
     * 
     * @param seg Segement list
     * @param types Barcode type.
     * @param scan Scan line.
     * @param decoders List of decoders.
     * @param strict Strict scanning flag.
     * @return Decoded barcode.
     */
    protected DecodeResult decodeStandard(List<Segment> seg, BaseDecodeType types, ImageScan scan, List<SymbologyDecoder> decoders, boolean strict) {
        // At least 3 trimmed segments are needed to attempt a decode.
        List<Segment> trimmed = SegmentTrimmer.trim(seg, getConfig().minWidth, getConfig().maxWidth, false);
        if (trimmed.size() < 3)
            return null;
        Integer[] widths = SegmentMetrics.toWidths(trimmed);
        // In strict mode, widths outside the range reject the segment. Otherwise they may be
        // normalised into the range when normalisation is enabled.
        if (strict && SegmentMetrics.isOutOfRange(widths, getConfig().minWidth, getConfig().maxWidth))
            return null;
        if (getConfig().isNormalizeEnabled())
            widths = SegmentMetrics.normalizeWidths(widths, getConfig().minWidth, getConfig().maxWidth);
        SymbologyDecoder.Result decoded = decodeWidths(decoders, widths, types, scan);
        if (null == decoded)
            return null;
        // In strict mode a reliability of 1 or less is reset to 0, which puts the result among the
        // unconfirmed ones in decodeAllSizes.
        if (strict && decoded.reliability <= 1)
            decoded.reliability = 0;
        DecodeResult result = new DecodeResult(decoded);
        SegmentMetrics.applyBounds(result, trimmed);
        return result;
    }
    
    /**
     * Alternate type barcode decoding.
     * 
     * @param seg Segement list.
     * @param strict Strict scanning flag.
     * @param types Barcode types.
     * @param scan Scan line.
     * @param decoders List of decoders.
     * @return Decoded barcode.
     */
    protected DecodeResult decodeAlternate(List<Segment> seg, boolean strict, BaseDecodeType types, ImageScan scan, List<SymbologyDecoder> decoders) {
        if (!getConfig().isAlternateEnabled())
            return null;
        // The alternate decode needs at least 6 segments, a quality of at least 0.85, a thickness
        // of at least 15 and a module size of at least 1.5. Out-of-range widths always reject
        // here, whatever strict is.
        if (seg.size() < 6)
            return null;
        float ratio = SegmentMetrics.quality(seg);
        float thickness = SegmentMetrics.thickness(seg);
        float separation = SegmentMetrics.moduleSize(seg);
        if (ratio < 0.85 || thickness < 15f)
            return null;
        if (separation < 1.5f)
            return null;
        Integer[] widths = SegmentMetrics.toAlternateWidths(seg, strict, getConfig().getAlternateMode());
        if (SegmentMetrics.isOutOfRange(widths, getConfig().minWidth, getConfig().maxWidth))
            return null;
        SymbologyDecoder.Result decoded = decodeWidths(decoders, widths, types, scan);
        if (null == decoded)
            return null;
        // An alternate decode is never trusted beyond reliability 0 unless its reliability is
        // above 1.
        if (decoded.reliability <= 1)
            decoded.reliability = 0;
        DecodeResult result = new DecodeResult(decoded);
        SegmentMetrics.applyBounds(result, seg);
        return result;
    }
    
    /**
     * Decodes all segement list.
     * 
     * @param seg Segement list.
     * @param orig Original image.
     * @param types Barcode types.
     * @param scan Scan line.
     * @param settings Decoding settings.
     * @param lenLimit Barcode length limit.
     * @param decoders List of decoders.
     * @param strict Strict scanning flag.
     * @return Returns decoded barcode.
     */
    protected DecodeResult decodeSegment(Segment seg, SourceImage orig, BaseDecodeType types, ImageScan scan, DecodeSettings settings, int lenLimit, List<SymbologyDecoder> decoders, boolean strict) {
        float granularity = getConfig().getGranularity();
        // The granularity serves as both the rescan step and its limit.
        float step = granularity;
        float limit = granularity;
        scanState = getConfig().segmentScan;
        colorMode = getConfig().getSegmentColorMode();
        correctionLevel = 0;
        scan.cancellation.checkCancelled(true);
        List<Segment> rescanned = rescan(seg, orig, this, lenLimit, strict, step, limit, true, -1, 0f, -1d, scan.cancellation);
        rescanned = refineSegments(rescanned, seg, strict);
        scan.cancellation.checkCancelled(true);
        // The first, non-strict decode at correction level 0 returns at once on success. The
        // alternate and strict decodes below run only if it fails.
        DecodeResult result = decodeStandard(rescanned, types, scan, decoders, false);
        if (null != result)
            return result;
        scan.cancellation.checkCancelled(true);
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        result = decodeAlternate(rescanned, strict, types, scan, decoders);
        if (null != result)
            results.add(result);
        scan.cancellation.checkCancelled(true);
        // The correction level is raised only around the second rescan, which receives this
        // reader, and is reset to 0 before the strict decode.
        correctionLevel = getConfig().getCorrectionLevel();
        scanState = getConfig().segmentScan;
        colorMode = getConfig().getSegmentColorMode();
        rescanned = rescan(seg, orig, this, lenLimit, strict, step, limit, true, -1, 0f, -1d, scan.cancellation);
        rescanned = refineSegments(rescanned, seg, strict);
        correctionLevel = 0;
        scan.cancellation.checkCancelled(true);
        result = decodeStandard(rescanned, types, scan, decoders, true);
        if (null != result) {
            results.add(result);
        }
        DecodeResult best = ResultSelector.selectBest(results);
        scan.cancellation.checkCancelled(true);
        return best;
    }
    
    /**
     * Decodes the segement list for all sizes.
     * 
     * @param seg Segement list.
     * @param orig Original image.
     * @param types Barcode types.
     * @param scan Scan line.
     * @param settings Decoding settings.
     * @param sizes Array of size limits.
     * @param decoders List of decoders.
     * @param strict Strict scanning flag.
     * @return Returns list of decoded results for all lengths.
     */
    protected List<DecodeResult> decodeAllSizes(Segment seg, SourceImage orig, BaseDecodeType types, ImageScan scan, DecodeSettings settings, int[] sizes, List<SymbologyDecoder> decoders, boolean strict) {
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        List<DecodeResult> multiSuccess = new ArrayList<DecodeResult>();
        DecodeResult result = null;
        for (int j = 0; j < sizes.length; j++) {
            scan.cancellation.checkCancelled(true);
            result = decodeSegment(seg, orig, types, scan, settings, sizes[j], decoders, strict);
            if (null != result) {
                // Results with reliability 0 or less count as unconfirmed. The others count as
                // confirmed.
                if (result.reliability <= 0)
                    results.add(result);
                else
                    multiSuccess.add(result);
            }
        }
        List<DecodeResult> compound = new ArrayList<DecodeResult>();
        compound.addAll(multiSuccess);
        // Unconfirmed results whose text matches a confirmed one are added once per match. For
        // example, confirmed "123" plus unconfirmed "123" and "456" give a compound list of both
        // "123" results, with "456" left out.
        for (DecodeResult r1 : results) {
            for (DecodeResult r2 : multiSuccess) {
                if (r2.codeText.equals(r1.codeText)) {
                    compound.add(r1);
                }
            }
        }
        // At most one result is returned. The most confirmed result from the compound list wins;
        // if the list is empty, the best unconfirmed result is used instead.
        if (compound.size() > 0) {
            results.clear();
            results.add(ResultSelector.selectMostConfirmed(compound));
        } else if (results.size() > 0) {
            DecodeResult best = ResultSelector.selectBest(results);
            results.clear();
            results.add(best);
        }
        return results;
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
     * Creates list of barcode decoders.
     * 
     * @param types Required barcode types.
     * @param scan Scan line.
     * @param settings Decoding settings.
     * @return List of barcode decoders.
     */
    public static List<LinearDecoder> createDecoders(BaseDecodeType types, ImageScan scan, DecodeSettings settings) {
        List<LinearDecoder> decoders = new ArrayList<LinearDecoder>();
        LinearDecoder decoder = null;
        decoder = new Code39Decoder(scan, settings);
        if (decoder.supports(types)) {
            decoders.add(decoder);
        }
        decoder = new CodabarDecoder(scan, settings);
        if (decoder.supports(types)) {
            decoders.add(decoder);
        }
        decoder = new Code11Decoder(scan, settings);
        if (decoder.supports(types)) {
            decoders.add(decoder);
        }
        decoder = new Matrix2of5Decoder(scan, settings);
        if (decoder.supports(types)) {
            decoders.add(decoder);
        }
        return decoders;
    }
    
    /**
     * Initializes a new instance of the.. class.
     * 
     * @param scan Scan line.
     * @param settings Decoding settings.
     */
    public MultiPassDecoder(ImageScan scan, DecodeSettings settings) {
        super(scan, settings);
    }
    
    /**
     * Copy constructor
     * 
     * @param other Instance to copy from.
     */
    public MultiPassDecoder(MultiPassDecoder other) {
        super(other);
        // The scan-state fields are copied so that a worker copy starts in the same decode phase
        // as its source.
        this.scanState = other.scanState;
        this.colorMode = other.colorMode;
        this.correctionLevel = other.correctionLevel;
    }
    
    /**
     * Barcode chains deduplication class
     * 
     */
    protected static class ResultDeduplicator implements ResultChains.Filter {
        
        // map of all chains to filter
        protected com.aspose.barcode.internal.collections.LookupTable<DecodeResult, DecodeResult> resultMap;
        
        /**
         * Builds map of result
         * 
         * @param results Results to put into the map.
         * @return Map of the results.
         */
        protected com.aspose.barcode.internal.collections.LookupTable<DecodeResult, DecodeResult> buildResultMap(List<DecodeResult> results) {
            // The map is keyed by the result itself, so duplicates are detected through
            // DecodeResult equality. Only the first equal result is stored.
            com.aspose.barcode.internal.collections.LookupTable<DecodeResult, DecodeResult> map = new com.aspose.barcode.internal.collections.LookupTable<DecodeResult, DecodeResult>();
            for (int j = 0; j < results.size(); j++) {
                DecodeResult info = results.get(j);
                // add chain for filtering
                if (!map.containsKey(info))
                    map.add(info, info);
            }
            return map;
        }
        
        /**
         * Initializes a new instance of the.. class.
         * 
         * @param results Results to filter against.
         */
        public ResultDeduplicator(List<DecodeResult> results) {
            resultMap = buildResultMap(results);
        }
        
        /**
         * Returns the results found in the map, or the remaining ones if none is found.
         * 
         * @param results Results to filter.
         * @return Filtered results.
         */
        @Override
        public List<DecodeResult> filterUnique(List<DecodeResult> results) {
            List<DecodeResult> list = new ArrayList<DecodeResult>();
            // With zero or one input, a copy of the input is returned unfiltered.
            if (results.size() <= 1) {
                list.addAll(results);
                return list;
            }
            List<DecodeResult> known = new ArrayList<DecodeResult>();
            List<DecodeResult> others = new ArrayList<DecodeResult>();
            for (int j = 0; j < results.size(); j++) {
                DecodeResult element = results.get(j);
                if (resultMap.containsKey(element))
                    known.add(element);
                else
                    others.add(element);
            }
            // If any result is already in the map, only those are returned. Otherwise the ones not
            // found are returned.
            if (0 < known.size())
                return known;
            return others;
        }
    }
    
    /**
     * Worker task for asynchronous segmentation task.
     * 
     */
    protected static class ParallelDecodeTask extends LinearReader.DecodeTaskBase {
        
        protected boolean strict;
        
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
        public ParallelDecodeTask(LinearReader self, List<Segment> segments, SourceImage orig, BaseDecodeType types, ImageScan scan, DecodeSettings settings, List<SymbologyDecoder> decoders, int[] sizes, boolean strict) {
            super(self, segments, orig, types, scan, settings);

            // The decoders and the sizes array are copied, so later changes by the caller do not
            // reach running workers.
            this.decoders = SymbologyDecoder.copyAll(decoders);
            this.sizes = MathUtil.cast(ArrayView.wrap(sizes).copy(), int[].class);
            this.strict = strict;
        }
        
        //Overrides parent class to implement worker task.
        @Override
        public void run(WorkItem item) {// Check while creating task chain
            // Each worker copies the reader because decoding rewrites scanState, colorMode and
            // correctionLevel on the instance. Sharing one reader across threads would let workers
            // overwrite each other's scan state.
            if (scan.cancellation.checkCancelled(false))
                return ;
            // Each item works on its own copy of the reader and the decoder list
            MultiPassDecoder reader;
            List<SymbologyDecoder> decodersCopy;
            // The copies are made under the item lock, so no worker copies the reader or the
            // decoder list while another is doing the same.
            synchronized (item.lock) {
                reader = ((MultiPassDecoder)self.copy());
                decodersCopy = SymbologyDecoder.copyAll(decoders);
            }
            // intermediate result
            List<DecodeResult> partial = new ArrayList<DecodeResult>();
            // process all segments in range
            for (int j = item.index; j < segments.size(); j += item.count) {
                if (scan.cancellation.checkCancelled(false))
                    return ;
                List<DecodeResult> list = reader.decodeAllSizes(segments.get(j), orig, types, scan, settings, sizes, decodersCopy, strict);
                partial.addAll(list);
            }
            // check before write result
            if (scan.cancellation.checkCancelled(false))
                return ;
            // pass result to main thread using lock
            synchronized (item.lock) {
                // Workers append in whatever order they finish, so the order of the merged results
                // is not fixed.
                this.results.addAll(partial);
            }
        }
    }
}
