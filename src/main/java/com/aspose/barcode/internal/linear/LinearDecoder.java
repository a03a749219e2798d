package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * A decoder of a narrow/wide symbology: the widths classed narrow ('0') or wide ('1') and read by the
 * symbology's character table, forwards and, failing that, backwards.
 */
abstract class LinearDecoder extends SymbologyDecoder {
    /** The narrow class must be at least this much narrower than the wide one. */
    private static final float MIN_RATIO = 1.5f;

    protected final DecodeSettings settings;
    private final SingleDecodeType[] types;

    LinearDecoder(ImageScan scan, DecodeSettings settings, SingleDecodeType... types) {
        this.settings = settings;
        this.types = types;
    }

    /** True if this decoder reads any of {@code requested}. */
    public boolean supports(BaseDecodeType requested) {
        return requested.containsAny(types);
    }

    /** The characters of the symbology, as RowDecoder finds them on the scan lines. */
    abstract DecodeTable getTable();

    /**
     * The text of the symbol of {@code elements} ('0' narrow, '1' wide, from its first bar), as one of
     * {@code requested}; null if it is none.
     */
    abstract Result read(String elements, BaseDecodeType requested);

    @Override
    Result decode(Integer[] widths, BaseDecodeType requested) {
        // Fewer than three widths are too few to class into narrow and wide.
        if (widths.length < 3) {
            return null;
        }
        float[] w = new float[widths.length];
        for (int i = 0; i < w.length; i++) {
            w[i] = widths[i];
        }
        // Index 0 is the narrow width, 1 the wide width, 2 the confidence and 3 the quality, as
        // they are used below.
        float[] classes = SegmentMetrics.classes(w);
        // Widths too close to split are no narrow/wide symbol: narrow 2 and wide 2.9 fail, since
        // 2.9 < 3.
        if (classes[1] < classes[0] * MIN_RATIO) {
            return null;
        }
        StringBuilder forward = new StringBuilder(w.length);
        for (float width : w) {
            // The cut is halfway between the classes: narrow 2 and wide 5 split at 3.5.
            forward.append(width < (classes[0] + classes[1]) / 2 ? '0' : '1');
        }
        for (int pass = 0; pass < 2; pass++) {
            // The second pass reads the symbol backwards, for a symbol scanned from its end;
            // result.reversed records which pass read it.
            Result result = read((pass == 0 ? forward : new StringBuilder(forward).reverse()).toString(), requested);
            if (result != null) {
                result.reversed = pass == 1;
                result.moduleSize = classes[0];
                result.confidence = classes[2];
                result.quality = classes[3];
                return result;
            }
        }
        return null;
    }

    /**
     * The characters of {@code elements}: {@code start}, then characters of the table each followed by a gap
     * element (narrow if {@code narrowGap}), then {@code stop}; null if they do not fit.
     */
    String symbols(String elements, String start, String stop, boolean narrowGap) {
        DecodeTable table = getTable();
        // One unit is a character's cells plus the gap element after it: for Code 39 that is 9 + 1
        // = 10.
        int unit = table.cellCount + 1;
        int end = elements.length() - stop.length();
        // There must be at least one character, and the part between start and stop must hold
        // whole units only.
        if (!elements.startsWith(start) || !elements.endsWith(stop) || end <= start.length()
                || (end - start.length()) % unit != 0) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int i = start.length(); i < end; i += unit) {
            String symbol = table.symbol(elements.substring(i, i + table.cellCount));
            // Every character, the last too, must be followed by a gap element; Code39Decoder
            // appends a '0' after its stop character for that reason.
            if (symbol == null || narrowGap && elements.charAt(i + table.cellCount) != '0') {
                return null;
            }
            text.append(symbol);
        }
        return text.toString();
    }

    /** True if the check characters are to be verified: ON, or DEFAULT for a symbology that requires them. */
    boolean verifies(boolean mandatory) {
        // ON always verifies and DEFAULT only mandatory check characters; any other setting never
        // verifies.
        return settings.checksumValidation == ChecksumValidation.ON
                || settings.checksumValidation == ChecksumValidation.DEFAULT && mandatory;
    }

    /** A result of {@code type}: the value, and its check characters reported after it. */
    static Result result(SingleDecodeType type, String value, String checksum, boolean verified) {
        Result result = new Result();
        result.decodeType = type;
        result.codeText = value;
        result.checksum = checksum;
        // The check characters are reported both as the checksum and as the additional text.
        result.additionalText = checksum;
        // Verified readings get reliability 2, others 1; decodeWidths and the final sort prefer
        // the higher value.
        result.reliability = verified ? 2 : 1;
        return result;
    }
}
