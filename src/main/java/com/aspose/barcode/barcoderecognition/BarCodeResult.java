package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.result.DecodeResult;
import com.aspose.barcode.internal.result.TextDecodeResult;
import com.aspose.barcode.internal.system.ArrayUtil;
import com.aspose.barcode.internal.system.DoubleUtil;
import com.aspose.barcode.internal.system.ObjectCloner;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.text.EncodingConverter;
import com.aspose.barcode.internal.util.MathUtil;

import java.nio.charset.Charset;

/**
 * The contains results of recognition of one bar code
 */
public final class BarCodeResult {
    private double readingQuality;
    /**
     * Quality of barcode recognition.
     * The sum of the square error of the best fit line and offset by
     * synchronization position sensors to the ideal starting position.
     *
     * @return Quality of barcode recognition
     */
    public double getReadingQuality() {
        return readingQuality;
    }

    private int confidence;
    /**
     * Confidence in the correctness of the string recognized barcode
     * @return Confidence in the correctness of the string recognized barcode
     */
    public int getConfidence() {
        return confidence;
    }

    private String codeText;
    /**
     * Recognized text
     * @return Recognized text
     */
    public String getCodeText() {
        return codeText;
    }
    /**
     * Recognized bytes
     * @return OutArray for recognized bytes
     */
    private byte[] codeBytes;

    public byte[] getCodeBytes() {
        return codeBytes;
    }

    private SingleDecodeType codeType;
    /**
     * Type of the recognized code
     * @return Type of the recognized code
     */
    public SingleDecodeType getCodeType() {
        return codeType;
    }

    /**
     * Type name of the recognized code
     * @return Type name of the recognized code
     */
    public String getCodeTypeName() {
        return codeType.getTypeName();
    }

    private BarCodeRegionParameters region;
    /**
     * Region parameters of recognized barcode.
     * @return Region parameters of recognized barcode.
     */
    public BarCodeRegionParameters getRegion() {
        return region;
    }

    private BarCodeExtendedParameters extended;
    /**
     * Extended parameters of recognized barcode.
     * @return Extended parameters of recognized barcode.
     */
    public BarCodeExtendedParameters getExtended() {
        return extended;
    }

    /**
     * 	Getting a string with the specified encoding.
     * @param encoding Encoding recognized code.
     */
    public String getCodeText(Charset encoding)
	{
        // Any RuntimeException during conversion, including one from a null encoding, yields an
        // empty string instead of propagating.
        try{
        return EncodingConverter
                .forCharset(encoding)
                .getString(codeBytes, 0, codeBytes.length);
        }
        catch(RuntimeException ex) {
            return StringUtils.EMPTY;
        }
	}

    /**
     * Determines whether the specified object is equal to the current object.
     * @param obj Another object to compare to.
     * @return true if current Object is equal to specified Object , else false and object is not type of type this one
     */
    public boolean equals(BarCodeResult obj) {
        // This overload is chosen when the argument's static type is BarCodeResult, and it gives
        // the same result as equals(Object).
        return (areEqual(this, obj));
    }

    /**
     * Determines whether the specified object is equal to the current object.
     * @param obj Another object to compare to.
     * @return true if current Object is equal to specified Object , else false and object is not type of type this one
     */
    public boolean equals(Object obj) {
        return (areEqual(this, MathUtil.<BarCodeResult>castTo(obj, BarCodeResult.class)));
    }

    /**
     * Determines whether the specified objects are equal.
     * @param left left Object to compare
     * @param right rightObject to compare
     * @return true if objects are equal, else false
     */
    public static boolean op_Equality(/*final*/ BarCodeResult left, /*final*/ BarCodeResult right) {
        return (areEqual(left, right));
    }

    /**
     * Determines whether the specified objects are not equal.
     * @param left Object to compare
     * @param right Object to compare
     * @return True if objects are not equal, else false
     */
    public static boolean op_Inequality(/*final*/ BarCodeResult left, /*final*/ BarCodeResult right) {
        return (!areEqual(left, right));
    }

    /**
     * Returns hash code of the current object
     * @return Hash code of the current object
     */
    public int hashCode() {
        // sumBytes uses the same unsigned conversion as areBytesEqual, so results that compare
        // equal also hash alike. Overflowing int sums wrap silently.
        return (0x4F ^
                codeType.hashCode() ^
                codeText.hashCode() ^
                sumBytes(codeBytes) ^
                confidence ^
                DoubleUtil.hash(readingQuality) ^
                region.hashCode() ^
                extended.hashCode());
    }

    /**
     * Returns string that represents current object .
     * @return String that represents current object .
     */
    public String toString() {
        return (StringUtils.format("CodeType = {0}, CodeText = \"{1}\", Confidence = {2}, ReadingQuality = {3}",
                new Object[]{codeType,
                codeText,
                MathUtil.formatNumber(Integer.valueOf(confidence)),
                MathUtil.formatNumber(Double.valueOf(readingQuality))}));
    }

    /**
     * Copies the current object and all subobjects
     * @return The copied object
     */
    public Object deepClone() {
        return (new BarCodeResult(this));
    }

    /**
     * The contains results of recognition of one bar code
     * Copy constructor
     *
     * @param other Decoding results
     */
    public BarCodeResult(/*final*/ BarCodeResult other) {
        readingQuality = other.readingQuality;
        confidence = other.confidence;
        // The String is shared because strings are immutable. The bytes, region and extended
        // parameters are copied.
        codeText = other.codeText;
        codeBytes = MathUtil.cast(ObjectCloner.wrap(other.codeBytes).deepCopy(), byte[].class);
        // codeType is shared, not copied, because areEqual compares types by reference and a copy
        // must stay equal to its source.
        codeType = other.codeType;
        region = new BarCodeRegionParameters(other.region);
        extended = new BarCodeExtendedParameters(other.extended);
    }

    /**
     * The contains results of recognition of one bar code
     * Sets all object from DecodeResult
     *
     * @param info Decoding information
     */
    public BarCodeResult(/*final*/ DecodeResult info) {
        readingQuality = info.readingQuality;
        confidence = calculateConfidence(info);
        codeText = extractCodeText(info);
        // The bytes come from the final text, so for the linear types in extractCodeText they
        // include the appended additional text.
        codeBytes = toBytes(codeText);
        codeType = info.decodeType;
        region = new BarCodeRegionParameters(info);
        extended = new BarCodeExtendedParameters(info);
    }

    /**
     * Determines whether the specified objects are equal.
     * @param left Object to compare
     * @param right Object to compare
     * @return True if objects are equal, else false
     */
    private static boolean areEqual(/*final*/ BarCodeResult left,/*final*/ BarCodeResult right) {
        // check objects itself
        if (left == null && right == null)
            return (true);

        // check null
        if (left == null || right == null)
            return (false);

        // check recognized code type
        if (left.codeType != right.codeType)
            return (false);

        // check Text
        if (!StringUtils.equals(left.codeText, right.codeText))
            return (false);

        // check bytes
        if (!areBytesEqual(left.codeBytes, right.codeBytes))
            return (false);

        // check confidence
        if (left.confidence != right.confidence)
            return (false);

        // check quality
        if (left.readingQuality != right.readingQuality)
            return (false);

        // check region
        if (!BarCodeRegionParameters.op_Equality(left.region, right.region))
            return (false);

        // check extended parameters
        if (!BarCodeExtendedParameters.op_Equality(left.extended, right.extended))
            return (false);

        return (true);
    }

    private static boolean areBytesEqual(/*final*/ byte[] bytes1,/*final*/ byte[] bytes2) {
        // Checked first as the fast path. The element loop below runs only when this returns false
        // and both arrays are non-null.
        if (ArrayUtil.areEqual(bytes1, bytes2)) {
            return true;
        }

        if (bytes1 == null || bytes2 == null) {
            return false; // one is null, other is not
        }

        if (bytes1.length != bytes2.length) {
            return false;
        }

        for (int i = 0; i < bytes1.length; i++) {
            if (MathUtil.toUnsigned(Byte.valueOf(bytes1[i]), 6) != MathUtil.toUnsigned(Byte.valueOf(bytes2[i]), 6)) {
                return false;
            }
        }

        return true;
    }

    private static int sumBytes(/*final*/ byte[] bytes) {
        int res = 0;
        for (int i = 0; i < bytes.length; i++)
            res += MathUtil.toUnsigned(bytes[i], 6);
        return res;
    }

    /**
     * Calculates confidence for current barcode
     * @param info Decoding information
     * @return Confidence value for current barcode
     */
    private int calculateConfidence(/*final*/ DecodeResult info) {
        // An unreliable decode always scores 0, whatever its type.
        if (info.unreliable)
            return 0;

        // The two-dimensional symbologies listed here score 100. Every other reliable decode
        // scores 80, so confidence only ever takes the values 0, 80 or 100.
        if (info.decodeType.containsAny(
                DecodeType.DATA_MATRIX,
                DecodeType.GS_1_DATA_MATRIX,
                DecodeType.QR,
                DecodeType.GS_1_QR,
                DecodeType.MICRO_QR,
                DecodeType.AZTEC,
                DecodeType.PDF_417,
                DecodeType.MACRO_PDF_417,
                DecodeType.MICRO_PDF_417,
                DecodeType.COMPACT_PDF_417,
                DecodeType.MAXI_CODE,
                DecodeType.DOT_CODE))
            return 100;

        return 80;
    }

    /**
     * Extract code text from decoding results
     * @param info Decoding results
     * @return Code text
     */
    private String extractCodeText(/*final*/ DecodeResult info) {
        boolean addAdditional = info.decodeType.containsAny(
                DecodeType.DATABAR_OMNI_DIRECTIONAL,
                DecodeType.DATABAR_TRUNCATED,
                DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL,
                DecodeType.DATABAR_STACKED,
                DecodeType.DATABAR_LIMITED,
                DecodeType.EAN_13,
                DecodeType.ISMN,
                DecodeType.ISBN,
                DecodeType.UPCA,
                DecodeType.EAN_8,
                DecodeType.UPCE,
                DecodeType.MATRIX_2_OF_5,
                DecodeType.CODE_39_STANDARD,
                DecodeType.CODE_39_EXTENDED,
                DecodeType.PZN,
                DecodeType.IATA_2_OF_5,
                DecodeType.INTERLEAVED_2_OF_5,
                DecodeType.ITALIAN_POST_25,
                DecodeType.ITF_14,
                DecodeType.ITF_6,
                DecodeType.OPC,
                DecodeType.DEUTSCHE_POST_IDENTCODE,
                DecodeType.DEUTSCHE_POST_LEITCODE,
                DecodeType.STANDARD_2_OF_5,
                DecodeType.MSI);

        String text = info.codeText;
        // Additional text is appended only when the result carries it as a TextDecodeResult and
        // the type is one of the listed linear or postal codes. Otherwise the text is returned
        // unchanged.
        if (MathUtil.isInstanceOf(info, TextDecodeResult.class) && addAdditional) {
            text = StringUtils.concat(text, ((TextDecodeResult) info).additionalText);
        }
        return text;
    }
    private byte[] toBytes (String codeText){
        // Each char is narrowed to its low 8 bits, one byte per char. For example, 'é' (U+00E9)
        // becomes 0xE9, and '€' (U+20AC) becomes 0xAC, so characters above U+00FF lose their high
        // byte.
        byte[] codeBytes = new byte[codeText.length()];
        for(int i = 0; i<codeBytes.length; i++){
            codeBytes[i] = (byte)codeText.charAt(i);
        }
        return codeBytes;
    }
}
