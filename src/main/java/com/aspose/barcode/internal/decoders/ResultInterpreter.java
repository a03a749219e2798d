package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.Code128DataPortion;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.decode.DecoderSettings;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.recognition.Pdf417ExtendedResult;
import com.aspose.barcode.internal.recognition.QrExtendedResult;
import com.aspose.barcode.internal.results.Code128ExtendedResult;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.pdf417.PDF417ResultMetadata;

import java.util.Map;

/**
 * Reads what ZXing decoded as the reader reports it: the decode type the code text and the symbology identifier
 * give (among the types the reader was set to), the code text split into value and check characters, the
 * checks ChecksumValidation asks for, and the data particular to Code 128, QR and Macro PDF417.
 */
final class ResultInterpreter {
    private static final String FNC1 = "<FNC1>";
    private static final String FNC2 = "<FNC2>";
    private static final String FNC3 = "<FNC3>";

    private static final int CODE128_SET_A = 1;
    private static final int CODE128_SET_B = 2;
    private static final int CODE128_SET_C = 3;

    /** DataBar bars at least this many modules tall are Omnidirectional (33 nominal), shorter ones Truncated (13). */
    private static final double DATABAR_OMNI_MIN_HEIGHT = 23.0;

    private final DecoderSettings settings;

    ResultInterpreter(DecoderSettings settings) {
        this.settings = settings;
    }

    /**
     * @return the result, {@code unreliable} if it failed a check, or null if it is not of a type the reader was
     * set to.
     */
    KernelResult interpret(SymbolFamily family, Result result, SymbolGeometry geometry) {
        String text = result.getText() == null ? "" : result.getText();
        switch (family) {
            case QR:
                return qr(result, text);
            case DATA_MATRIX:
                return gs1Matrix(result, text, DecodeType.GS_1_DATA_MATRIX, DecodeType.DATA_MATRIX, "]d2", "]d5");
            case AZTEC:
                return plain(DecodeType.AZTEC, text);
            case PDF_417:
                return pdf417(result, text);
            case MAXI_CODE:
                return plain(DecodeType.MAXI_CODE, text);
            case EAN_13:
                return ean13(text);
            case UPC_A:
                return withCheckDigit(DecodeType.UPCA, text);
            case EAN_8:
                return withCheckDigit(DecodeType.EAN_8, text);
            case UPC_E:
                return withCheckDigit(DecodeType.UPCE, text);
            case ITF:
                return itf(text);
            case CODE_128:
                return code128(result, text);
            case DATABAR:
                return dataBar(text, geometry);
            default:
                return null;
        }
    }

    private boolean requested(SingleDecodeType type) {
        return settings.isRequested(type);
    }

    private static KernelResult create(KernelResult result, SingleDecodeType type, String codeText) {
        result.decodeType = type;
        result.codeText = codeText;
        return result;
    }

    private KernelResult plain(SingleDecodeType type, String text) {
        return requested(type) ? create(new KernelResult(), type, text) : null;
    }

    private static String symbologyIdentifier(Result result) {
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        Object id = metadata == null ? null : metadata.get(ResultMetadataType.SYMBOLOGY_IDENTIFIER);
        return id == null ? "" : id.toString();
    }

    private static Object metadata(Result result, ResultMetadataType type) {
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        return metadata == null ? null : metadata.get(type);
    }

    /**
     * A matrix symbol that is GS1 when FNC1 is in first position (one of the given symbology identifiers):
     * reported as the GS1 type with the application identifiers in parentheses.
     */
    private KernelResult gs1Matrix(Result result, String text, SingleDecodeType gs1Type, SingleDecodeType type,
            String... gs1Identifiers) {
        String id = symbologyIdentifier(result);
        boolean gs1 = false;
        for (String gs1Id : gs1Identifiers) {
            gs1 |= gs1Id.equals(id);
        }
        if (gs1 && requested(gs1Type)) {
            String parenthesized = Gs1Text.toParenthesized(text);
            if (parenthesized != null) {
                return create(new KernelResult(), gs1Type, parenthesized);
            }
        }
        return plain(type, text);
    }

    private KernelResult qr(Result result, String text) {
        KernelResult qr = gs1Matrix(result, text, DecodeType.GS_1_QR, DecodeType.QR, "]Q3", "]Q4");
        Object sequence = metadata(result, ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
        Object parity = metadata(result, ResultMetadataType.STRUCTURED_APPEND_PARITY);
        if (qr == null || !(sequence instanceof Integer) || !(parity instanceof Integer)) {
            return qr;
        }
        // the sequence byte holds the symbol's index in the high nibble and the count minus one in the low one
        int value = (Integer) sequence;
        QrExtendedResult extended = new QrExtendedResult();
        create(extended, qr.decodeType, qr.codeText);
        extended.barCodeIndex = (value >> 4) & 0x0F;
        extended.barCodesQuantity = (value & 0x0F) + 1;
        extended.parityData = (Integer) parity;
        return extended;
    }

    private KernelResult pdf417(Result result, String text) {
        Object extra = metadata(result, ResultMetadataType.PDF417_EXTRA_METADATA);
        if (!(extra instanceof PDF417ResultMetadata) || ((PDF417ResultMetadata) extra).getFileId() == null) {
            // no Macro PDF417 control block
            return plain(DecodeType.PDF_417, text);
        }
        SingleDecodeType type = requested(DecodeType.MACRO_PDF_417) ? DecodeType.MACRO_PDF_417
                : requested(DecodeType.PDF_417) ? DecodeType.PDF_417 : null;
        if (type == null) {
            return null;
        }
        PDF417ResultMetadata macro = (PDF417ResultMetadata) extra;
        Pdf417ExtendedResult extended = new Pdf417ExtendedResult();
        create(extended, type, text);
        extended.fileId = fileId(macro.getFileId());
        extended.segmentId = macro.getSegmentIndex();
        extended.segmentsCount = macro.getSegmentCount();
        return extended;
    }

    /**
     * ZXing gives the Macro PDF417 file ID as its codewords, three digits each; they are the file ID's base 900
     * digits, turned here into the decimal number. Left as read if they are not.
     */
    private static String fileId(String codewords) {
        if (codewords == null || codewords.length() == 0 || codewords.length() % 3 != 0 || codewords.length() > 18) {
            return codewords == null ? "" : codewords;
        }
        long value = 0;
        for (int i = 0; i < codewords.length(); i += 3) {
            int codeword;
            try {
                codeword = Integer.parseInt(codewords.substring(i, i + 3));
            } catch (NumberFormatException e) {
                return codewords;
            }
            if (codeword >= 900) {
                return codewords;
            }
            value = value * 900 + codeword;
        }
        return Long.toString(value);
    }

    /** A symbol whose last digit is its check digit: the value and the check digit reported apart. */
    private KernelResult withCheckDigit(SingleDecodeType type, String digits) {
        if (!requested(type) || digits.length() < 2) {
            return null;
        }
        return split(new KernelResult(), type, digits, 1);
    }

    private static KernelResult split(KernelResult result, SingleDecodeType type, String text, int checkLength) {
        create(result, type, text.substring(0, text.length() - checkLength));
        result.checksum = text.substring(text.length() - checkLength);
        result.additionalText = result.checksum;
        return result;
    }

    /**
     * EAN-13 carries ISMN (979-0), ISBN (978, 979) and UPC-A (a leading 0, which UPC-A leaves out).
     */
    private KernelResult ean13(String digits) {
        if (digits.startsWith("9790") && requested(DecodeType.ISMN)) {
            return withCheckDigit(DecodeType.ISMN, digits);
        }
        if ((digits.startsWith("978") || digits.startsWith("979")) && requested(DecodeType.ISBN)) {
            return withCheckDigit(DecodeType.ISBN, digits);
        }
        if (digits.startsWith("0") && requested(DecodeType.UPCA)) {
            return withCheckDigit(DecodeType.UPCA, digits.substring(1));
        }
        return withCheckDigit(DecodeType.EAN_13, digits);
    }

    /**
     * Interleaved 2 of 5 and the symbols drawn as it, told apart by length and check digit: ITF-14 (13 digits and
     * the GS1 check digit), Deutsche Post Leitcode (13 and the Deutsche Post check digit) and Identcode (11 and
     * it), ITF-6 (5 and the GS1 check digit), OPC (9 and its Luhn check digit), otherwise Interleaved 2 of 5. Their
     * check digits are mandatory; with ChecksumValidation OFF they are not verified. Interleaved 2 of 5 has an
     * optional check digit, verified only with ON.
     */
    private KernelResult itf(String digits) {
        boolean verify = settings.checksumValidation != ChecksumValidation.OFF;
        KernelResult failed = null;
        Object[][] fixed = {
                {DecodeType.ITF_14, 14, Boolean.TRUE},
                {DecodeType.DEUTSCHE_POST_LEITCODE, 14, Boolean.FALSE},
                {DecodeType.DEUTSCHE_POST_IDENTCODE, 12, Boolean.FALSE},
                {DecodeType.ITF_6, 6, Boolean.TRUE},
                {DecodeType.OPC, 10, null}};
        for (Object[] form : fixed) {
            SingleDecodeType type = (SingleDecodeType) form[0];
            if (digits.length() != (Integer) form[1] || !requested(type)) {
                continue;
            }
            String data = digits.substring(0, digits.length() - 1);
            int check = form[2] == null ? ChecksumCalculator.luhn(data)
                    : (Boolean) form[2] ? gs1CheckDigit(data) : deutschePostCheckDigit(data);
            boolean valid = digits.charAt(digits.length() - 1) - '0' == check;
            if (valid || !verify) {
                return split(new KernelResult(), type, digits, 1);
            }
            if (failed == null) {
                failed = split(new KernelResult(), type, digits, 1);
                failed.unreliable = true;
            }
        }
        if (requested(DecodeType.INTERLEAVED_2_OF_5)) {
            if (settings.checksumValidation != ChecksumValidation.ON) {
                return create(new KernelResult(), DecodeType.INTERLEAVED_2_OF_5, digits);
            }
            KernelResult checked = split(new KernelResult(), DecodeType.INTERLEAVED_2_OF_5, digits, 1);
            if (digits.charAt(digits.length() - 1) - '0' != gs1CheckDigit(digits.substring(0, digits.length() - 1))) {
                checked.unreliable = true;
            }
            return checked;
        }
        return failed;
    }

    /** GS1 modulo 10: weights 3 and 1 from the right. */
    static int gs1CheckDigit(String data) {
        int sum = 0;
        for (int i = data.length() - 1, weight = 3; i >= 0; i--, weight = 4 - weight) {
            sum += (data.charAt(i) - '0') * weight;
        }
        return (10 - sum % 10) % 10;
    }

    /** Deutsche Post: weights 4 and 9 from the left, modulo 10. */
    static int deutschePostCheckDigit(String data) {
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            sum += (data.charAt(i) - '0') * (i % 2 == 0 ? 4 : 9);
        }
        return (10 - sum % 10) % 10;
    }

    /**
     * GS1 DataBar Omnidirectional and Truncated carry a GTIN-14: code text "(01)" and the 14 digits, the last the
     * check digit. Truncated differs only in the height of its bars.
     */
    private KernelResult dataBar(String digits, SymbolGeometry geometry) {
        boolean omni = requested(DecodeType.DATABAR_OMNI_DIRECTIONAL);
        boolean truncated = requested(DecodeType.DATABAR_TRUNCATED);
        if (!omni && !truncated || digits.length() < 2) {
            return null;
        }
        SingleDecodeType type;
        if (omni && truncated) {
            type = geometry != null && geometry.getHeightInModules() < DATABAR_OMNI_MIN_HEIGHT
                    ? DecodeType.DATABAR_TRUNCATED : DecodeType.DATABAR_OMNI_DIRECTIONAL;
        } else {
            type = omni ? DecodeType.DATABAR_OMNI_DIRECTIONAL : DecodeType.DATABAR_TRUNCATED;
        }
        return split(new KernelResult(), type, "(01)" + digits, 1);
    }

    /**
     * Code 128: the text and the code set portions are read from the symbol's codewords (start, data, check,
     * stop). FNC1-FNC3 appear as "&lt;FNC1&gt;".."&lt;FNC3&gt;" unless StripFNC removes them; FNC4 adds 128 to
     * the next character.
     */
    private KernelResult code128(Result result, String text) {
        if (!requested(DecodeType.CODE_128)) {
            return null;
        }
        Code128ExtendedResult code128 = new Code128ExtendedResult();
        byte[] raw = result.getRawBytes();
        String decoded = raw == null || raw.length < 3 ? null : readCode128(raw, code128);
        if (decoded == null) {
            code128.portions.clear();
            decoded = settings.stripFnc ? text.replace("\u001D", "") : text.replace("\u001D", FNC1);
            if (!settings.stripFnc && "]C1".equals(symbologyIdentifier(result))) {
                decoded = FNC1 + decoded;
            }
        }
        return create(code128, DecodeType.CODE_128, decoded);
    }

    /**
     * The text of the Code 128 codewords, with the portions of each code set added to {@code target}.
     *
     * @return null if the codewords are not a well-formed symbol
     */
    private String readCode128(byte[] raw, Code128ExtendedResult target) {
        int[] codes = new int[raw.length];
        for (int i = 0; i < raw.length; i++) {
            codes[i] = raw[i] & 0xFF;
        }
        int end = codes.length;
        if (codes[end - 1] == 106) {
            end--; // stop
        }
        end--; // check character
        int set;
        switch (codes[0]) {
            case 103:
                set = CODE128_SET_A;
                break;
            case 104:
                set = CODE128_SET_B;
                break;
            case 105:
                set = CODE128_SET_C;
                break;
            default:
                return null;
        }
        StringBuilder text = new StringBuilder();
        StringBuilder portion = new StringBuilder();
        int portionSet = set;
        boolean shift = false;
        boolean fnc4Next = false;
        boolean fnc4Latched = false;
        for (int i = 1; i < end; i++) {
            int code = codes[i];
            if (code > 102) {
                return null;
            }
            int current = shift ? (set == CODE128_SET_A ? CODE128_SET_B : CODE128_SET_A) : set;
            shift = false;
            if (current == CODE128_SET_C) {
                if (code < 100) {
                    String pair = code < 10 ? "0" + code : Integer.toString(code);
                    text.append(pair);
                    portion.append(pair);
                } else if (code == 102) {
                    fnc(text, FNC1);
                } else {
                    closePortion(target, portionSet, portion);
                    set = code == 100 ? CODE128_SET_B : CODE128_SET_A;
                    portionSet = set;
                }
                continue;
            }
            if (code < 96) {
                int c = current == CODE128_SET_A ? (code < 64 ? code + 32 : code - 64) : code + 32;
                if (fnc4Next ^ fnc4Latched) {
                    c += 128;
                }
                fnc4Next = false;
                text.append((char) c);
                portion.append((char) c);
                continue;
            }
            switch (code) {
                case 96:
                    fnc(text, FNC3);
                    break;
                case 97:
                    fnc(text, FNC2);
                    break;
                case 98:
                    shift = true;
                    break;
                case 99:
                    closePortion(target, portionSet, portion);
                    set = CODE128_SET_C;
                    portionSet = set;
                    break;
                case 100:
                case 101:
                    boolean fnc4 = (current == CODE128_SET_A) == (code == 101);
                    if (fnc4) {
                        if (fnc4Next) {
                            fnc4Latched = !fnc4Latched;
                            fnc4Next = false;
                        } else {
                            fnc4Next = true;
                        }
                    } else {
                        closePortion(target, portionSet, portion);
                        set = code == 100 ? CODE128_SET_B : CODE128_SET_A;
                        portionSet = set;
                    }
                    break;
                default:
                    fnc(text, FNC1);
                    break;
            }
        }
        closePortion(target, portionSet, portion);
        return text.toString();
    }

    private void fnc(StringBuilder text, String marker) {
        if (!settings.stripFnc) {
            text.append(marker);
        }
    }

    private static void closePortion(Code128ExtendedResult target, int set, StringBuilder portion) {
        if (portion.length() > 0) {
            target.portions.add(new Code128DataPortion(set, portion.toString()));
            portion.setLength(0);
        }
    }
}
