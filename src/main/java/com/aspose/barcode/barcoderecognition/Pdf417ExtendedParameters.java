/*
 * Exposes the Macro PDF417 values taken from a recognition result (file ID, segment ID and segment
 * count) as a read-only value object. One package-private constructor copies them from a
 * Pdf417ExtendedResult and sets the inherited empty flag when none of them carries data. The other
 * constructor clones an existing instance. Equality, hashing and text output all check empty
 * first: every empty instance compares equal, hashes to 71 and prints as an empty string, while
 * non-empty ones are compared field by field.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.recognition.ExtendedResult;
import com.aspose.barcode.internal.recognition.Pdf417ExtendedResult;
import com.aspose.barcode.internal.lang.IntegerUtils;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

/**
 * This class contains fields that keep Pdf417ExtendedParameters.
 */
public final class Pdf417ExtendedParameters extends BaseExtendedParameters {
    /**
     * These defaults (empty string, -1, -1) mean "absent" and are kept when the constructor
     * receives a result of another type.
     */
    private String fileId = StringUtils.EMPTY;
    private int segmentId = -1;
    private int segmentsCount = -1;

    public String getMacroPdf417FileID() {
        return fileId;
    }

    public int getMacroPdf417SegmentID() {
        return segmentId;
    }

    public int getMacroPdf417SegmentsCount() {
        return segmentsCount;
    }

    @Override
    public boolean equals(Object obj) {
        // The receiver is never null, so a null from the type conversion makes areEqual return
        // false.
        return areEqual(this, MathUtil.asType(obj, Pdf417ExtendedParameters.class));
    }

    public static boolean op_Equality(Pdf417ExtendedParameters pdf417ExtendedParameters, Pdf417ExtendedParameters pdf417ExtendedParameters2) {
        return areEqual(pdf417ExtendedParameters, pdf417ExtendedParameters2);
    }

    public static boolean op_Inequality(Pdf417ExtendedParameters pdf417ExtendedParameters, Pdf417ExtendedParameters pdf417ExtendedParameters2) {
        return !areEqual(pdf417ExtendedParameters, pdf417ExtendedParameters2);
    }

    @Override
    public int hashCode() {
        // Empty instances are equal whatever their fields hold, so they all share one hash to stay
        // consistent with equals.
        if (empty) {
            return 71;
        }
        return 71 ^ this.fileId.hashCode() ^ IntegerUtils.getHashCode(this.segmentId) ^ IntegerUtils.getHashCode(this.segmentsCount);
    }

    @Override
    public String toString() {
        if (empty) {
            return StringUtils.EMPTY;
        } else {
            return StringUtils.format("FileId =\"{0}\", SegmentId = {1}, SegmentCount = {2}", new Object[]{fileId, MathUtil.box(Integer.valueOf(segmentId)), MathUtil.box(Integer.valueOf(segmentsCount))});
        }
    }

    /**
     * If result is not a Pdf417ExtendedResult, nothing is copied and empty keeps whatever the
     * superclass constructor set.
     */
    Pdf417ExtendedParameters(ExtendedResult result) {
        if (MathUtil.isType(result, Pdf417ExtendedResult.class)) {
            empty = false;
            Pdf417ExtendedResult pdf417Result = (Pdf417ExtendedResult) result;
            this.fileId = pdf417Result.fileId;
            this.segmentId = pdf417Result.segmentId;
            this.segmentsCount = pdf417Result.segmentsCount;
            // The instance is marked empty only when all three values are absent; for example,
            // fileId "" with segmentId 0 stays non-empty because 0 is not below zero.
            if (StringUtils.isNullOrEmpty(this.fileId) && this.segmentId < 0 && this.segmentsCount < 0) {
                empty = true;
            }
        }
    }

    Pdf417ExtendedParameters(Pdf417ExtendedParameters pdf417ExtendedParameters) {
        super(pdf417ExtendedParameters);
        this.fileId = pdf417ExtendedParameters.fileId;
        this.segmentId = pdf417ExtendedParameters.segmentId;
        this.segmentsCount = pdf417ExtendedParameters.segmentsCount;
    }

    /**
     * Two nulls are equal and a single null is not. Differing empty flags mean unequal, and two
     * empty instances are equal without looking at fields. Otherwise the file ID and both integers
     * must all match.
     */
    private static boolean areEqual(Pdf417ExtendedParameters pdf417ExtendedParameters, Pdf417ExtendedParameters pdf417ExtendedParameters2) {
        if (pdf417ExtendedParameters != null || pdf417ExtendedParameters2 != null) {
            if (pdf417ExtendedParameters == null || pdf417ExtendedParameters2 == null) {
                return false;
            }
            if (pdf417ExtendedParameters.empty != pdf417ExtendedParameters2.empty) {
                return false;
            }
            if (pdf417ExtendedParameters.empty) {
                return true;
            }
            if (StringUtils.areEqual(pdf417ExtendedParameters.fileId, pdf417ExtendedParameters2.fileId) && pdf417ExtendedParameters.segmentId == pdf417ExtendedParameters2.segmentId && pdf417ExtendedParameters.segmentsCount == pdf417ExtendedParameters2.segmentsCount) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }
}
