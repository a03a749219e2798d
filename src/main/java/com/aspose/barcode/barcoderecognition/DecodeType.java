package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.util.StringUtils;

/**
 * Specifies the type of barcode to read. The single types are singletons; {@link #ALL_SUPPORTED_TYPES} holds
 * every single type except {@link #NONE}.
 */
public class DecodeType {

    /**
     * Unspecified decode type; returned by the parse methods when a name is unknown.
     */
    public static final SingleDecodeType NONE = new SingleDecodeType((short) -1, "None");

    /**
     * Codabar symbology.
     */
    public static final SingleDecodeType CODABAR = new SingleDecodeType((short) 0, "Codabar");

    /**
     * Code11 symbology.
     */
    public static final SingleDecodeType CODE_11 = new SingleDecodeType((short) 1, "Code11");

    /**
     * Code39Standard symbology.
     */
    public static final SingleDecodeType CODE_39_STANDARD = new SingleDecodeType((short) 2, "Code39Standard");

    /**
     * Code39Extended symbology.
     */
    public static final SingleDecodeType CODE_39_EXTENDED = new SingleDecodeType((short) 3, "Code39Extended");

    /**
     * Code128 symbology.
     */
    public static final SingleDecodeType CODE_128 = new SingleDecodeType((short) 4, "Code128");

    /**
     * EAN8 symbology.
     */
    public static final SingleDecodeType EAN_8 = new SingleDecodeType((short) 5, "EAN8");

    /**
     * EAN13 symbology.
     */
    public static final SingleDecodeType EAN_13 = new SingleDecodeType((short) 6, "EAN13");

    /**
     * UPCA symbology.
     */
    public static final SingleDecodeType UPCA = new SingleDecodeType((short) 7, "UPCA");

    /**
     * UPCE symbology.
     */
    public static final SingleDecodeType UPCE = new SingleDecodeType((short) 8, "UPCE");

    /**
     * ISBN symbology.
     */
    public static final SingleDecodeType ISBN = new SingleDecodeType((short) 9, "ISBN");

    /**
     * Standard2of5 symbology.
     */
    public static final SingleDecodeType STANDARD_2_OF_5 = new SingleDecodeType((short) 10, "Standard2of5");

    /**
     * Interleaved2of5 symbology.
     */
    public static final SingleDecodeType INTERLEAVED_2_OF_5 = new SingleDecodeType((short) 11, "Interleaved2of5");

    /**
     * Matrix2of5 symbology.
     */
    public static final SingleDecodeType MATRIX_2_OF_5 = new SingleDecodeType((short) 12, "Matrix2of5");

    /**
     * ItalianPost25 symbology.
     */
    public static final SingleDecodeType ITALIAN_POST_25 = new SingleDecodeType((short) 13, "ItalianPost25");

    /**
     * IATA2of5 symbology.
     */
    public static final SingleDecodeType IATA_2_OF_5 = new SingleDecodeType((short) 14, "IATA2of5");

    /**
     * ITF14 symbology.
     */
    public static final SingleDecodeType ITF_14 = new SingleDecodeType((short) 15, "ITF14");

    /**
     * ITF6 symbology.
     */
    public static final SingleDecodeType ITF_6 = new SingleDecodeType((short) 16, "ITF6");

    /**
     * MSI symbology.
     */
    public static final SingleDecodeType MSI = new SingleDecodeType((short) 17, "MSI");

    /**
     * DeutschePostIdentcode symbology.
     */
    public static final SingleDecodeType DEUTSCHE_POST_IDENTCODE = new SingleDecodeType((short) 18, "DeutschePostIdentcode");

    /**
     * DeutschePostLeitcode symbology.
     */
    public static final SingleDecodeType DEUTSCHE_POST_LEITCODE = new SingleDecodeType((short) 19, "DeutschePostLeitcode");

    /**
     * OPC symbology.
     */
    public static final SingleDecodeType OPC = new SingleDecodeType((short) 20, "OPC");

    /**
     * PZN symbology.
     */
    public static final SingleDecodeType PZN = new SingleDecodeType((short) 21, "PZN");

    /**
     * Pharmacode symbology.
     */
    public static final SingleDecodeType PHARMACODE = new SingleDecodeType((short) 22, "Pharmacode");

    /**
     * DataMatrix symbology.
     */
    public static final SingleDecodeType DATA_MATRIX = new SingleDecodeType((short) 23, "DataMatrix");

    /**
     * GS1DataMatrix symbology.
     */
    public static final SingleDecodeType GS_1_DATA_MATRIX = new SingleDecodeType((short) 24, "GS1DataMatrix");

    /**
     * QR symbology.
     */
    public static final SingleDecodeType QR = new SingleDecodeType((short) 25, "QR");

    /**
     * Aztec symbology.
     */
    public static final SingleDecodeType AZTEC = new SingleDecodeType((short) 26, "Aztec");

    /**
     * Pdf417 symbology.
     */
    public static final SingleDecodeType PDF_417 = new SingleDecodeType((short) 27, "Pdf417");

    /**
     * MacroPdf417 symbology.
     */
    public static final SingleDecodeType MACRO_PDF_417 = new SingleDecodeType((short) 28, "MacroPdf417");

    /**
     * MicroPdf417 symbology.
     */
    public static final SingleDecodeType MICRO_PDF_417 = new SingleDecodeType((short) 29, "MicroPdf417");

    /**
     * AustraliaPost symbology.
     */
    public static final SingleDecodeType AUSTRALIA_POST = new SingleDecodeType((short) 30, "AustraliaPost");

    /**
     * Postnet symbology.
     */
    public static final SingleDecodeType POSTNET = new SingleDecodeType((short) 31, "Postnet");

    /**
     * Planet symbology.
     */
    public static final SingleDecodeType PLANET = new SingleDecodeType((short) 32, "Planet");

    /**
     * OneCode symbology.
     */
    public static final SingleDecodeType ONE_CODE = new SingleDecodeType((short) 33, "OneCode");

    /**
     * RM4SCC symbology.
     */
    public static final SingleDecodeType RM_4_SCC = new SingleDecodeType((short) 34, "RM4SCC");

    /**
     * DatabarOmniDirectional symbology.
     */
    public static final SingleDecodeType DATABAR_OMNI_DIRECTIONAL = new SingleDecodeType((short) 35, "DatabarOmniDirectional");

    /**
     * DatabarTruncated symbology.
     */
    public static final SingleDecodeType DATABAR_TRUNCATED = new SingleDecodeType((short) 36, "DatabarTruncated");

    /**
     * DatabarLimited symbology.
     */
    public static final SingleDecodeType DATABAR_LIMITED = new SingleDecodeType((short) 37, "DatabarLimited");

    /**
     * DatabarStacked symbology.
     */
    public static final SingleDecodeType DATABAR_STACKED = new SingleDecodeType((short) 38, "DatabarStacked");

    /**
     * DatabarStackedOmniDirectional symbology.
     */
    public static final SingleDecodeType DATABAR_STACKED_OMNI_DIRECTIONAL = new SingleDecodeType((short) 39, "DatabarStackedOmniDirectional");

    /**
     * ISMN symbology.
     */
    public static final SingleDecodeType ISMN = new SingleDecodeType((short) 40, "ISMN");

    /**
     * MicroQR symbology.
     */
    public static final SingleDecodeType MICRO_QR = new SingleDecodeType((short) 41, "MicroQR");

    /**
     * CompactPdf417 symbology.
     */
    public static final SingleDecodeType COMPACT_PDF_417 = new SingleDecodeType((short) 42, "CompactPdf417");

    /**
     * GS1QR symbology.
     */
    public static final SingleDecodeType GS_1_QR = new SingleDecodeType((short) 43, "GS1QR");

    /**
     * MaxiCode symbology.
     */
    public static final SingleDecodeType MAXI_CODE = new SingleDecodeType((short) 44, "MaxiCode");

    /**
     * DataLogic2of5 symbology.
     */
    public static final SingleDecodeType DATA_LOGIC_2_OF_5 = new SingleDecodeType((short) 45, "DataLogic2of5");

    /**
     * DotCode symbology.
     */
    public static final SingleDecodeType DOT_CODE = new SingleDecodeType((short) 46, "DotCode");

    /**
     * DutchKIX symbology.
     */
    public static final SingleDecodeType DUTCH_KIX = new SingleDecodeType((short) 47, "DutchKIX");

    private static final SingleDecodeType[] ALL_TYPES = new SingleDecodeType[]{
            CODABAR,
            CODE_11,
            CODE_39_STANDARD,
            CODE_39_EXTENDED,
            CODE_128,
            EAN_8,
            EAN_13,
            UPCA,
            UPCE,
            ISBN,
            STANDARD_2_OF_5,
            INTERLEAVED_2_OF_5,
            MATRIX_2_OF_5,
            ITALIAN_POST_25,
            IATA_2_OF_5,
            ITF_14,
            ITF_6,
            MSI,
            DEUTSCHE_POST_IDENTCODE,
            DEUTSCHE_POST_LEITCODE,
            OPC,
            PZN,
            PHARMACODE,
            DATA_MATRIX,
            GS_1_DATA_MATRIX,
            QR,
            AZTEC,
            PDF_417,
            MACRO_PDF_417,
            MICRO_PDF_417,
            AUSTRALIA_POST,
            POSTNET,
            PLANET,
            ONE_CODE,
            RM_4_SCC,
            DATABAR_OMNI_DIRECTIONAL,
            DATABAR_TRUNCATED,
            DATABAR_LIMITED,
            DATABAR_STACKED,
            DATABAR_STACKED_OMNI_DIRECTIONAL,
            ISMN,
            MICRO_QR,
            COMPACT_PDF_417,
            GS_1_QR,
            MAXI_CODE,
            DATA_LOGIC_2_OF_5,
            DOT_CODE,
            DUTCH_KIX
    };

    /** The Java constant names of ALL_TYPES, same order. */
    private static final String[] CONSTANT_NAMES = new String[]{
            "CODABAR",
            "CODE_11",
            "CODE_39_STANDARD",
            "CODE_39_EXTENDED",
            "CODE_128",
            "EAN_8",
            "EAN_13",
            "UPCA",
            "UPCE",
            "ISBN",
            "STANDARD_2_OF_5",
            "INTERLEAVED_2_OF_5",
            "MATRIX_2_OF_5",
            "ITALIAN_POST_25",
            "IATA_2_OF_5",
            "ITF_14",
            "ITF_6",
            "MSI",
            "DEUTSCHE_POST_IDENTCODE",
            "DEUTSCHE_POST_LEITCODE",
            "OPC",
            "PZN",
            "PHARMACODE",
            "DATA_MATRIX",
            "GS_1_DATA_MATRIX",
            "QR",
            "AZTEC",
            "PDF_417",
            "MACRO_PDF_417",
            "MICRO_PDF_417",
            "AUSTRALIA_POST",
            "POSTNET",
            "PLANET",
            "ONE_CODE",
            "RM_4_SCC",
            "DATABAR_OMNI_DIRECTIONAL",
            "DATABAR_TRUNCATED",
            "DATABAR_LIMITED",
            "DATABAR_STACKED",
            "DATABAR_STACKED_OMNI_DIRECTIONAL",
            "ISMN",
            "MICRO_QR",
            "COMPACT_PDF_417",
            "GS_1_QR",
            "MAXI_CODE",
            "DATA_LOGIC_2_OF_5",
            "DOT_CODE",
            "DUTCH_KIX"
    };

    /**
     * Specifies that data will be checked with all available symbologies.
     */
    public static final MultyDecodeType ALL_SUPPORTED_TYPES = new MultyDecodeType(ALL_TYPES);

    private static final String ALL_SUPPORTED_TYPES_NAME = "AllSupportedTypes";

    protected DecodeType() {
    }

    /**
     * Converts a type name (as "EAN8", "EAN13", "Codabar"...; case-insensitive) to its single decode type.
     *
     * @param parsingType the type name
     * @return the decode type, or {@link #NONE} when the name is unknown
     */
    public static SingleDecodeType parse(String parsingType) {
        if (parsingType != null) {
            String name = parsingType.trim();
            for (SingleDecodeType type : ALL_TYPES) {
                if (type.getTypeName().equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }
        return NONE;
    }

    /**
     * Converts a loosely written type name to its single decode type. Case, white space, underscores and hyphens
     * are ignored, so "EAN13", "ean-13" and "EAN_13" (the constant name) all give {@link #EAN_13}.
     *
     * @param parsingType the type name
     * @return the decode type, or {@link #NONE} when the name is unknown
     */
    public static SingleDecodeType tryParseSingleDecodeType(String parsingType) {
        if (parsingType != null) {
            String key = StringUtils.normalizeName(parsingType);
            for (int i = 0; i < ALL_TYPES.length; i++) {
                if (key.equals(StringUtils.normalizeName(ALL_TYPES[i].getTypeName())) || key.equals(StringUtils.normalizeName(CONSTANT_NAMES[i]))) {
                    return ALL_TYPES[i];
                }
            }
        }
        return NONE;
    }

    /**
     * Converts "AllSupportedTypes" (or "ALL_SUPPORTED_TYPES") or a list of single type names separated by
     * ',', ';' or '|' (as "EAN8,EAN13,Codabar") to a multiple decode type.
     *
     * @param parsingType the string to parse
     * @return the multiple decode type, or null when the string is empty or a name in it is unknown
     */
    public static MultyDecodeType tryParseMultyDecodeType(String parsingType) {
        if (parsingType == null) {
            return null;
        }
        String key = StringUtils.normalizeName(parsingType);
        if (key.length() == 0) {
            return null;
        }
        if (key.equals(StringUtils.normalizeName(ALL_SUPPORTED_TYPES_NAME))) {
            return ALL_SUPPORTED_TYPES;
        }
        String[] parts = parsingType.split("[,;|]");
        SingleDecodeType[] types = new SingleDecodeType[parts.length];
        int count = 0;
        for (String part : parts) {
            if (StringUtils.normalizeName(part).length() == 0) {
                continue;
            }
            SingleDecodeType type = tryParseSingleDecodeType(part);
            if (type == NONE) {
                return null;
            }
            types[count++] = type;
        }
        if (count == 0) {
            return null;
        }
        SingleDecodeType[] found = new SingleDecodeType[count];
        System.arraycopy(types, 0, found, 0, count);
        return new MultyDecodeType(found);
    }
}
