package com.aspose.barcode.internal.decoders;

import android.graphics.Rect;

import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.results.BarcodeCandidate;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A stage that hands views of the candidates on to ZXing core's readers and keeps what they decode.
 */
abstract class ZxingStage extends DecoderStage {
    /** Linear symbols are taken from the view in which their bars slant by 10 degrees at most. */
    private static final double MAX_SLANT = Math.tan(Math.toRadians(10));
    /** PDF417 symbols are taken from the view in which they lie within 5 degrees of its axes. */
    private static final double MAX_PDF417_SKEW = 5;

    /**
     * The gray view of the candidate's region.
     */
    protected GrayView regionView(BarcodeCandidate candidate) {
        return GrayView.of(context.getGrayImage(candidate.getRegionIndex()));
    }

    /**
     * Reads {@code view} of {@code candidate} with the readers of {@code families}, adding what they decode to
     * the candidate (results that failed a check are kept aside as rejected).
     *
     * @param extraHints hints besides the ones the settings give, or null
     */
    protected void decode(BarcodeCandidate candidate, GrayView view, List<SymbolFamily> families,
            Map<DecodeHintType, Object> extraHints) {
        // A new interpreter is built from the current settings on every call.
        ResultInterpreter interpreter = new ResultInterpreter(settings);
        Rect bounds = candidate.getBounds();
        for (SymbolFamily family : families) {
            cancellation.checkCancelled(true);
            // linear symbols with a quiet zone either side of the view
            GrayView read = family.isLinear() ? view.withMargin() : view;
            Result[] found;
            try {
                found = family.decodeMultiple(read.toBinaryBitmap(), hints(family, extraHints));
            } catch (ReaderException | IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException e) {
                // nothing of this family in the view (ZXing throws the latter on some damaged symbols)
                continue;
            }
            for (Result result : found) {
                // Families that read both ways keep a 180-degree result. The others keep only
                // upright readings and leave the turned one to the half-turned view.
                if (!family.readsBothWays() && SymbolGeometry.orientation(result) == 180) {
                    continue; // read right to left: taken from the half-turned view instead
                }
                SymbolGeometry geometry = SymbolGeometry.measure(family, result, read);
                if (geometry == null || family.isLinear()
                        && geometry.getHeightInModules() < SymbolGeometry.MIN_LINEAR_HEIGHT) {
                    continue; // not bars: a pattern in other graphics that happened to decode
                }
                // Slant is compared as a tangent: MAX_SLANT is tan 10°, about 0.176, so bars
                // leaning 1 pixel per 5 rows (0.2) are skipped.
                if (family.isLinear() && (Math.abs(geometry.getSlant()) > MAX_SLANT
                        || Math.abs(geometry.getEdgeSlant()) > SymbolGeometry.MAX_EDGE_SLANT)) {
                    // bars this slanted are read from a view turned by an angle, where they stand upright (across
                    // slanted bars a row may take in caption text, and a wrong text may pass the check digit)
                    continue;
                }
                if (family == SymbolFamily.PDF_417 && geometry.skew() > MAX_PDF417_SKEW) {
                    // ZXing follows a PDF417 turned this far across its rows, and may take codewords of the rows
                    // beside them that error correction turns into another message: read from a straightened view
                    continue;
                }
                KernelResult decoded = interpreter.interpret(family, result, geometry);
                // A null from the interpreter drops the result entirely: it is neither kept nor
                // rejected.
                if (decoded == null) {
                    continue;
                }
                decoded.quadrangle = geometry.toImage(read, bounds);
                decoded.angle = geometry.angle(read);
                decoded.readingQuality = quality(result);
                // Rejected results carry no family name, so they never mark the family as decoded,
                // and later passes keep trying it.
                if (decoded.unreliable) {
                    candidate.addRejected(decoded);
                } else {
                    candidate.addResult(decoded, family.name());
                }
            }
        }
    }

    private Map<DecodeHintType, Object> hints(SymbolFamily family, Map<DecodeHintType, Object> extraHints) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // ISO-8859-1 maps each byte to one char, so without encoding detection the bytes pass
        // through unchanged.
        if (!settings.detectEncoding) {
            hints.put(DecodeHintType.CHARACTER_SET, "ISO-8859-1");
        }
        if (family.isLinear()) {
            // every row, not only those near the middle
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        // The extra hints are put last, so they override the settings' hints for the same key.
        if (extraHints != null) {
            hints.putAll(extraHints);
        }
        return hints;
    }

    /**
     * 100 for a symbol read without corrections, less the more errors the error correction had to repair.
     */
    private static double quality(Result result) {
        Object corrected = result.getResultMetadata() == null ? null
                : result.getResultMetadata().get(ResultMetadataType.ERRORS_CORRECTED);
        int errors = corrected instanceof Integer ? (Integer) corrected : 0;
        // Missing metadata or a non-Integer value counts as 0 errors, and negative counts are
        // raised to 0. For example, 0 errors give 100, 5 give about 66.7, and 10 give 50.
        return 100.0 * 10 / (10 + Math.max(0, errors));
    }
}
