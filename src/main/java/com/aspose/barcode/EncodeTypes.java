/*
 * Holds one SymbologyEncodeType per symbology, each built from a short index, a type name and a
 * BarcodeClassifications value, with NONE at -1 and the rest numbered 0 to 65. ALL_TYPES and
 * CONSTANT_NAMES list every type but NONE in index order, and tryParse walks the two together.
 * is2D reads a type's classification. parse matches a trimmed name against type names ignoring
 * case, while tryParse matches a normalized name against both type names and Java constant names.
 * Both parsers report through a one-element result array, store null on failure and return whether
 * a type was found.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.util.StringUtils;

/**
 * Specifies the type of barcode to encode. Every constant is a singleton, so constants may be compared with
 * {@code ==} as well as with {@code equals}.
 */
public class EncodeTypes {

    /**
     * Unspecified encode type.
     */
    public static final SymbologyEncodeType NONE =
            new SymbologyEncodeType((short) -1, "None", BarcodeClassifications.NONE);

    /**
     * Codabar symbology.
     */
    public static final SymbologyEncodeType CODABAR =
            new SymbologyEncodeType((short) 0, "Codabar", BarcodeClassifications.TYPE_1D);

    /**
     * Code11 symbology.
     */
    public static final SymbologyEncodeType CODE_11 =
            new SymbologyEncodeType((short) 1, "Code11", BarcodeClassifications.TYPE_1D);

    /**
     * Code39Standard symbology.
     */
    public static final SymbologyEncodeType CODE_39_STANDARD =
            new SymbologyEncodeType((short) 2, "Code39Standard", BarcodeClassifications.TYPE_1D);

    /**
     * Code39Extended symbology.
     */
    public static final SymbologyEncodeType CODE_39_EXTENDED =
            new SymbologyEncodeType((short) 3, "Code39Extended", BarcodeClassifications.TYPE_1D);

    /**
     * Code93Standard symbology.
     */
    public static final SymbologyEncodeType CODE_93_STANDARD =
            new SymbologyEncodeType((short) 4, "Code93Standard", BarcodeClassifications.TYPE_1D);

    /**
     * Code93Extended symbology.
     */
    public static final SymbologyEncodeType CODE_93_EXTENDED =
            new SymbologyEncodeType((short) 5, "Code93Extended", BarcodeClassifications.TYPE_1D);

    /**
     * Code128 symbology.
     */
    public static final SymbologyEncodeType CODE_128 =
            new SymbologyEncodeType((short) 6, "Code128", BarcodeClassifications.TYPE_1D);

    /**
     * GS1Code128 symbology.
     */
    public static final SymbologyEncodeType GS_1_CODE_128 =
            new SymbologyEncodeType((short) 7, "GS1Code128", BarcodeClassifications.TYPE_1D);

    /**
     * EAN8 symbology.
     */
    public static final SymbologyEncodeType EAN_8 =
            new SymbologyEncodeType((short) 8, "EAN8", BarcodeClassifications.TYPE_1D);

    /**
     * EAN13 symbology.
     */
    public static final SymbologyEncodeType EAN_13 =
            new SymbologyEncodeType((short) 9, "EAN13", BarcodeClassifications.TYPE_1D);

    /**
     * EAN14 symbology.
     */
    public static final SymbologyEncodeType EAN_14 =
            new SymbologyEncodeType((short) 10, "EAN14", BarcodeClassifications.TYPE_1D);

    /**
     * SCC14 symbology.
     */
    public static final SymbologyEncodeType SCC_14 =
            new SymbologyEncodeType((short) 11, "SCC14", BarcodeClassifications.TYPE_1D);

    /**
     * SSCC18 symbology.
     */
    public static final SymbologyEncodeType SSCC_18 =
            new SymbologyEncodeType((short) 12, "SSCC18", BarcodeClassifications.TYPE_1D);

    /**
     * UPCA symbology.
     */
    public static final SymbologyEncodeType UPCA =
            new SymbologyEncodeType((short) 13, "UPCA", BarcodeClassifications.TYPE_1D);

    /**
     * UPCE symbology.
     */
    public static final SymbologyEncodeType UPCE =
            new SymbologyEncodeType((short) 14, "UPCE", BarcodeClassifications.TYPE_1D);

    /**
     * ISBN symbology.
     */
    public static final SymbologyEncodeType ISBN =
            new SymbologyEncodeType((short) 15, "ISBN", BarcodeClassifications.TYPE_1D);

    /**
     * ISSN symbology.
     */
    public static final SymbologyEncodeType ISSN =
            new SymbologyEncodeType((short) 16, "ISSN", BarcodeClassifications.TYPE_1D);

    /**
     * ISMN symbology.
     */
    public static final SymbologyEncodeType ISMN =
            new SymbologyEncodeType((short) 17, "ISMN", BarcodeClassifications.TYPE_1D);

    /**
     * Standard2of5 symbology.
     */
    public static final SymbologyEncodeType STANDARD_2_OF_5 =
            new SymbologyEncodeType((short) 18, "Standard2of5", BarcodeClassifications.TYPE_1D);

    /**
     * Interleaved2of5 symbology.
     */
    public static final SymbologyEncodeType INTERLEAVED_2_OF_5 =
            new SymbologyEncodeType((short) 19, "Interleaved2of5", BarcodeClassifications.TYPE_1D);

    /**
     * Matrix2of5 symbology.
     */
    public static final SymbologyEncodeType MATRIX_2_OF_5 =
            new SymbologyEncodeType((short) 20, "Matrix2of5", BarcodeClassifications.TYPE_1D);

    /**
     * ItalianPost25 symbology.
     */
    public static final SymbologyEncodeType ITALIAN_POST_25 =
            new SymbologyEncodeType((short) 21, "ItalianPost25", BarcodeClassifications.TYPE_1D);

    /**
     * IATA2of5 symbology.
     */
    public static final SymbologyEncodeType IATA_2_OF_5 =
            new SymbologyEncodeType((short) 22, "IATA2of5", BarcodeClassifications.TYPE_1D);

    /**
     * ITF14 symbology.
     */
    public static final SymbologyEncodeType ITF_14 =
            new SymbologyEncodeType((short) 23, "ITF14", BarcodeClassifications.TYPE_1D);

    /**
     * ITF6 symbology.
     */
    public static final SymbologyEncodeType ITF_6 =
            new SymbologyEncodeType((short) 24, "ITF6", BarcodeClassifications.TYPE_1D);

    /**
     * MSI symbology.
     */
    public static final SymbologyEncodeType MSI =
            new SymbologyEncodeType((short) 25, "MSI", BarcodeClassifications.TYPE_1D);

    /**
     * VIN symbology.
     */
    public static final SymbologyEncodeType VIN =
            new SymbologyEncodeType((short) 26, "VIN", BarcodeClassifications.TYPE_1D);

    /**
     * DeutschePostIdentcode symbology.
     */
    public static final SymbologyEncodeType DEUTSCHE_POST_IDENTCODE =
            new SymbologyEncodeType((short) 27, "DeutschePostIdentcode", BarcodeClassifications.TYPE_1D);

    /**
     * DeutschePostLeitcode symbology.
     */
    public static final SymbologyEncodeType DEUTSCHE_POST_LEITCODE =
            new SymbologyEncodeType((short) 28, "DeutschePostLeitcode", BarcodeClassifications.TYPE_1D);

    /**
     * OPC symbology.
     */
    public static final SymbologyEncodeType OPC =
            new SymbologyEncodeType((short) 29, "OPC", BarcodeClassifications.TYPE_1D);

    /**
     * PZN symbology.
     */
    public static final SymbologyEncodeType PZN =
            new SymbologyEncodeType((short) 30, "PZN", BarcodeClassifications.TYPE_1D);

    /**
     * Code16K symbology.
     */
    public static final SymbologyEncodeType CODE_16_K =
            new SymbologyEncodeType((short) 31, "Code16K", BarcodeClassifications.TYPE_2D);

    /**
     * Pharmacode symbology.
     */
    public static final SymbologyEncodeType PHARMACODE =
            new SymbologyEncodeType((short) 32, "Pharmacode", BarcodeClassifications.TYPE_1D);

    /**
     * DataMatrix symbology.
     */
    public static final SymbologyEncodeType DATA_MATRIX =
            new SymbologyEncodeType((short) 33, "DataMatrix", BarcodeClassifications.TYPE_2D);

    /**
     * QR symbology.
     */
    public static final SymbologyEncodeType QR =
            new SymbologyEncodeType((short) 34, "QR", BarcodeClassifications.TYPE_2D);

    /**
     * Aztec symbology.
     */
    public static final SymbologyEncodeType AZTEC =
            new SymbologyEncodeType((short) 35, "Aztec", BarcodeClassifications.TYPE_2D);

    /**
     * Pdf417 symbology.
     */
    public static final SymbologyEncodeType PDF_417 =
            new SymbologyEncodeType((short) 36, "Pdf417", BarcodeClassifications.TYPE_2D);

    /**
     * MacroPdf417 symbology.
     */
    public static final SymbologyEncodeType MACRO_PDF_417 =
            new SymbologyEncodeType((short) 37, "MacroPdf417", BarcodeClassifications.TYPE_2D);

    /**
     * AustraliaPost symbology.
     */
    public static final SymbologyEncodeType AUSTRALIA_POST =
            new SymbologyEncodeType((short) 38, "AustraliaPost", BarcodeClassifications.POSTAL);

    /**
     * Postnet symbology.
     */
    public static final SymbologyEncodeType POSTNET =
            new SymbologyEncodeType((short) 39, "Postnet", BarcodeClassifications.POSTAL);

    /**
     * Planet symbology.
     */
    public static final SymbologyEncodeType PLANET =
            new SymbologyEncodeType((short) 40, "Planet", BarcodeClassifications.POSTAL);

    /**
     * OneCode symbology.
     */
    public static final SymbologyEncodeType ONE_CODE =
            new SymbologyEncodeType((short) 41, "OneCode", BarcodeClassifications.POSTAL);

    /**
     * RM4SCC symbology.
     */
    public static final SymbologyEncodeType RM_4_SCC =
            new SymbologyEncodeType((short) 42, "RM4SCC", BarcodeClassifications.POSTAL);

    /**
     * DatabarOmniDirectional symbology.
     */
    public static final SymbologyEncodeType DATABAR_OMNI_DIRECTIONAL =
            new SymbologyEncodeType((short) 43, "DatabarOmniDirectional", BarcodeClassifications.DATABAR);

    /**
     * DatabarTruncated symbology.
     */
    public static final SymbologyEncodeType DATABAR_TRUNCATED =
            new SymbologyEncodeType((short) 44, "DatabarTruncated", BarcodeClassifications.DATABAR);

    /**
     * DatabarLimited symbology.
     */
    public static final SymbologyEncodeType DATABAR_LIMITED =
            new SymbologyEncodeType((short) 45, "DatabarLimited", BarcodeClassifications.DATABAR);

    /**
     * DatabarExpanded symbology.
     */
    public static final SymbologyEncodeType DATABAR_EXPANDED =
            new SymbologyEncodeType((short) 46, "DatabarExpanded", BarcodeClassifications.DATABAR);

    /**
     * SingaporePost symbology.
     */
    public static final SymbologyEncodeType SINGAPORE_POST =
            new SymbologyEncodeType((short) 47, "SingaporePost", BarcodeClassifications.POSTAL);

    /**
     * GS1DataMatrix symbology.
     */
    public static final SymbologyEncodeType GS_1_DATA_MATRIX =
            new SymbologyEncodeType((short) 48, "GS1DataMatrix", BarcodeClassifications.TYPE_2D);

    /**
     * AustralianPosteParcel symbology.
     */
    public static final SymbologyEncodeType AUSTRALIAN_POSTE_PARCEL =
            new SymbologyEncodeType((short) 49, "AustralianPosteParcel", BarcodeClassifications.TYPE_1D);

    /**
     * SwissPostParcel symbology.
     */
    public static final SymbologyEncodeType SWISS_POST_PARCEL =
            new SymbologyEncodeType((short) 50, "SwissPostParcel", BarcodeClassifications.TYPE_1D);

    /**
     * PatchCode symbology.
     */
    public static final SymbologyEncodeType PATCH_CODE =
            new SymbologyEncodeType((short) 51, "PatchCode", BarcodeClassifications.TYPE_1D);

    /**
     * DatabarExpandedStacked symbology.
     */
    public static final SymbologyEncodeType DATABAR_EXPANDED_STACKED =
            new SymbologyEncodeType((short) 52, "DatabarExpandedStacked", BarcodeClassifications.DATABAR);

    /**
     * DatabarStacked symbology.
     */
    public static final SymbologyEncodeType DATABAR_STACKED =
            new SymbologyEncodeType((short) 53, "DatabarStacked", BarcodeClassifications.DATABAR);

    /**
     * DatabarStackedOmniDirectional symbology.
     */
    public static final SymbologyEncodeType DATABAR_STACKED_OMNI_DIRECTIONAL =
            new SymbologyEncodeType((short) 54, "DatabarStackedOmniDirectional", BarcodeClassifications.DATABAR);

    /**
     * MicroPdf417 symbology.
     */
    public static final SymbologyEncodeType MICRO_PDF_417 =
            new SymbologyEncodeType((short) 55, "MicroPdf417", BarcodeClassifications.TYPE_2D);

    /**
     * GS1QR symbology.
     */
    public static final SymbologyEncodeType GS_1_QR =
            new SymbologyEncodeType((short) 56, "GS1QR", BarcodeClassifications.TYPE_2D);

    /**
     * MaxiCode symbology.
     */
    public static final SymbologyEncodeType MAXI_CODE =
            new SymbologyEncodeType((short) 57, "MaxiCode", BarcodeClassifications.TYPE_2D);

    /**
     * Code32 symbology.
     */
    public static final SymbologyEncodeType CODE_32 =
            new SymbologyEncodeType((short) 58, "Code32", BarcodeClassifications.TYPE_1D);

    /**
     * DataLogic2of5 symbology.
     */
    public static final SymbologyEncodeType DATA_LOGIC_2_OF_5 =
            new SymbologyEncodeType((short) 59, "DataLogic2of5", BarcodeClassifications.TYPE_1D);

    /**
     * DotCode symbology.
     */
    public static final SymbologyEncodeType DOT_CODE =
            new SymbologyEncodeType((short) 60, "DotCode", BarcodeClassifications.TYPE_2D);

    /**
     * DutchKIX symbology.
     */
    public static final SymbologyEncodeType DUTCH_KIX =
            new SymbologyEncodeType((short) 61, "DutchKIX", BarcodeClassifications.POSTAL);

    /**
     * UpcaGs1Code128Coupon symbology.
     */
    public static final SymbologyEncodeType UPCA_GS_1_CODE_128_COUPON =
            new SymbologyEncodeType((short) 62, "UpcaGs1Code128Coupon", BarcodeClassifications.COUPON);

    /**
     * UpcaGs1DatabarCoupon symbology.
     */
    public static final SymbologyEncodeType UPCA_GS_1_DATABAR_COUPON =
            new SymbologyEncodeType((short) 63, "UpcaGs1DatabarCoupon", BarcodeClassifications.COUPON);

    /**
     * CodablockF symbology.
     */
    public static final SymbologyEncodeType CODABLOCK_F =
            new SymbologyEncodeType((short) 64, "CodablockF", BarcodeClassifications.TYPE_2D);

    /**
     * GS1CodablockF symbology.
     */
    public static final SymbologyEncodeType GS_1_CODABLOCK_F =
            new SymbologyEncodeType((short) 65, "GS1CodablockF", BarcodeClassifications.TYPE_2D);

    /** All encode types except NONE, in type index order. */
    private static final SymbologyEncodeType[] ALL_TYPES = new SymbologyEncodeType[]{
            CODABAR,
            CODE_11,
            CODE_39_STANDARD,
            CODE_39_EXTENDED,
            CODE_93_STANDARD,
            CODE_93_EXTENDED,
            CODE_128,
            GS_1_CODE_128,
            EAN_8,
            EAN_13,
            EAN_14,
            SCC_14,
            SSCC_18,
            UPCA,
            UPCE,
            ISBN,
            ISSN,
            ISMN,
            STANDARD_2_OF_5,
            INTERLEAVED_2_OF_5,
            MATRIX_2_OF_5,
            ITALIAN_POST_25,
            IATA_2_OF_5,
            ITF_14,
            ITF_6,
            MSI,
            VIN,
            DEUTSCHE_POST_IDENTCODE,
            DEUTSCHE_POST_LEITCODE,
            OPC,
            PZN,
            CODE_16_K,
            PHARMACODE,
            DATA_MATRIX,
            QR,
            AZTEC,
            PDF_417,
            MACRO_PDF_417,
            AUSTRALIA_POST,
            POSTNET,
            PLANET,
            ONE_CODE,
            RM_4_SCC,
            DATABAR_OMNI_DIRECTIONAL,
            DATABAR_TRUNCATED,
            DATABAR_LIMITED,
            DATABAR_EXPANDED,
            SINGAPORE_POST,
            GS_1_DATA_MATRIX,
            AUSTRALIAN_POSTE_PARCEL,
            SWISS_POST_PARCEL,
            PATCH_CODE,
            DATABAR_EXPANDED_STACKED,
            DATABAR_STACKED,
            DATABAR_STACKED_OMNI_DIRECTIONAL,
            MICRO_PDF_417,
            GS_1_QR,
            MAXI_CODE,
            CODE_32,
            DATA_LOGIC_2_OF_5,
            DOT_CODE,
            DUTCH_KIX,
            UPCA_GS_1_CODE_128_COUPON,
            UPCA_GS_1_DATABAR_COUPON,
            CODABLOCK_F,
            GS_1_CODABLOCK_F
    };

    /** The Java constant names of ALL_TYPES, same order. */
    private static final String[] CONSTANT_NAMES = new String[]{
            "CODABAR",
            "CODE_11",
            "CODE_39_STANDARD",
            "CODE_39_EXTENDED",
            "CODE_93_STANDARD",
            "CODE_93_EXTENDED",
            "CODE_128",
            "GS_1_CODE_128",
            "EAN_8",
            "EAN_13",
            "EAN_14",
            "SCC_14",
            "SSCC_18",
            "UPCA",
            "UPCE",
            "ISBN",
            "ISSN",
            "ISMN",
            "STANDARD_2_OF_5",
            "INTERLEAVED_2_OF_5",
            "MATRIX_2_OF_5",
            "ITALIAN_POST_25",
            "IATA_2_OF_5",
            "ITF_14",
            "ITF_6",
            "MSI",
            "VIN",
            "DEUTSCHE_POST_IDENTCODE",
            "DEUTSCHE_POST_LEITCODE",
            "OPC",
            "PZN",
            "CODE_16_K",
            "PHARMACODE",
            "DATA_MATRIX",
            "QR",
            "AZTEC",
            "PDF_417",
            "MACRO_PDF_417",
            "AUSTRALIA_POST",
            "POSTNET",
            "PLANET",
            "ONE_CODE",
            "RM_4_SCC",
            "DATABAR_OMNI_DIRECTIONAL",
            "DATABAR_TRUNCATED",
            "DATABAR_LIMITED",
            "DATABAR_EXPANDED",
            "SINGAPORE_POST",
            "GS_1_DATA_MATRIX",
            "AUSTRALIAN_POSTE_PARCEL",
            "SWISS_POST_PARCEL",
            "PATCH_CODE",
            "DATABAR_EXPANDED_STACKED",
            "DATABAR_STACKED",
            "DATABAR_STACKED_OMNI_DIRECTIONAL",
            "MICRO_PDF_417",
            "GS_1_QR",
            "MAXI_CODE",
            "CODE_32",
            "DATA_LOGIC_2_OF_5",
            "DOT_CODE",
            "DUTCH_KIX",
            "UPCA_GS_1_CODE_128_COUPON",
            "UPCA_GS_1_DATABAR_COUPON",
            "CODABLOCK_F",
            "GS_1_CODABLOCK_F"
    };

    /**
     * The constructor does nothing: every member is static, so callers use the class without an
     * instance, and because it is protected rather than private a subclass can still be declared.
     */
    protected EncodeTypes() {
    }

    /**
     * Determines whether the symbology is a 2D (matrix or stacked) symbology.
     *
     * @param symbology the encode type to test
     * @return true when the type is classified as {@link BarcodeClassifications#TYPE_2D}
     */
    public static boolean is2D(BaseEncodeType symbology) {
        // The null check makes is2D(null) return false instead of throwing. Only TYPE_2D counts,
        // so CODE_16_K and MAXI_CODE give true, while DATABAR_STACKED and
        // DATABAR_EXPANDED_STACKED, classified DATABAR, give false, as do every POSTAL and COUPON
        // type.
        return symbology != null && symbology.getClassification() == BarcodeClassifications.TYPE_2D;
    }

    /**
     * Converts the type name (as "EAN13", "Code128", "QR"...; case-insensitive) to its encode type.
     *
     * @param parsingType the type name
     * @param result      receives the encode type in element 0, or null when the name is unknown
     * @return true if the conversion succeeded
     */
    public static boolean parse(String parsingType, BaseEncodeType[] result) {
        // found stays null unless a name matches, so an unknown or null name ends with null stored
        // in result[0].
        BaseEncodeType found = null;
        // A null name skips all matching and fails. The result array itself is not checked, so a
        // null or zero-length array throws when element 0 is written below.
        if (parsingType != null) {
            // trim removes only leading and trailing characters up to U+0020, so "  QR " matches
            // QR. Inner characters stay, however: "EAN_13" does not equal "EAN13" and fails here,
            // while tryParse accepts it as the constant name.
            String name = parsingType.trim();
            // NONE is tested on its own because ALL_TYPES leaves it out; "none" in any case yields
            // NONE and a true result, so callers must not read true as meaning a real symbology
            // was named.
            if (NONE.getTypeName().equalsIgnoreCase(name)) {
                found = NONE;
            } else {
                // This is a linear scan in index order using equalsIgnoreCase. The type names
                // shown all differ from one another even ignoring case, so at most one can match.
                // Example: "code128" equals "Code128" ignoring case and gives CODE_128 on the
                // seventh comparison, after CODABAR, CODE_11 and the four Code39 and Code93 types.
                for (SymbologyEncodeType type : ALL_TYPES) {
                    if (type.getTypeName().equalsIgnoreCase(name)) {
                        found = type;
                        // The break keeps the first match; a type added later with a name equal to
                        // an earlier one ignoring case would never be found by parse.
                        break;
                    }
                }
            }
        }
        // result[0] is written on every path, failure included, so a value left in the array from
        // an earlier call is replaced by null rather than kept.
        result[0] = found;
        // The return value and result[0] agree: true exactly when a non-null type was stored.
        return found != null;
    }

    /**
     * Converts a loosely written type name to its encode type. Case, white space, underscores and hyphens are
     * ignored, so "EAN13", "ean-13" and "EAN_13" (the constant name) all give {@link #EAN_13}.
     *
     * @param parsingType the type name
     * @param result      receives the encode type in element 0, or null when the name is unknown
     * @return true if the conversion succeeded
     */
    public static boolean tryParse(String parsingType, BaseEncodeType[] result) {
        // As in parse, the result starts as null; the difference lies in the matching below, which
        // normalizes both sides and also accepts constant names.
        BaseEncodeType found = null;
        if (parsingType != null) {
            // The input and each candidate go through the same StringUtils.normalizeName, so a
            // match means equal normalized forms. An input that is exactly a constant name or a
            // type name therefore always matches its type, whatever normalizeName does to it.
            String key = StringUtils.normalizeName(parsingType);
            // A key that normalizes to nothing fails at once, with null stored and false returned,
            // and no type is compared.
            if (key.length() > 0) {
                // NONE is checked by its type name only, since CONSTANT_NAMES, like ALL_TYPES, has
                // no entry for it.
                if (key.equals(StringUtils.normalizeName(NONE.getTypeName()))) {
                    found = NONE;
                } else {
                    // One index walks ALL_TYPES and CONSTANT_NAMES together, so the two arrays
                    // must keep the same order and length. A new type needs an entry at the same
                    // position in both; otherwise a constant name resolves to the wrong type, or,
                    // when CONSTANT_NAMES is shorter, reading CONSTANT_NAMES[i] can throw
                    // ArrayIndexOutOfBoundsException. A type missing from ALL_TYPES cannot be
                    // found by either parser.
                    for (int i = 0; i < ALL_TYPES.length; i++) {
                        // Each type is tried by its type name first, then by its constant name.
                        // Example: whatever the type-name test gives for "GS_1_QR", the
                        // constant-name test matches at the GS_1_QR position, because both sides
                        // normalize the same string. Both names are normalized again on each pass,
                        // so one call may normalize every type's two names.
                        if (key.equals(StringUtils.normalizeName(ALL_TYPES[i].getTypeName())) || key.equals(StringUtils.normalizeName(CONSTANT_NAMES[i]))) {
                            found = ALL_TYPES[i];
                            // The break makes the earliest index win if normalization turns the
                            // names of two different types into the same key.
                            break;
                        }
                    }
                }
            }
        }
        // As in parse, element 0 is overwritten on every path, with null on failure.
        result[0] = found;
        // true means result[0] holds a type, possibly NONE.
        return found != null;
    }
}
