/*
 * Maps an encode type to a newly built preset whose apply method fills generation parameters with
 * defaults such as sample code text and image size. A caller passes a type, gets a preset back,
 * then calls apply on the parameters it wants prepared. Matching is a chain of equals checks
 * tested top to bottom, so the first matching branch decides. Several types share one preset
 * class, and any type not listed ends in a BarCodeException instead of a null result.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Holds no state and declares only a static method, so it is used without creating an instance.
 */
public class SymbologyFactory {

    /**
     * Returns a new preset on every call, so no preset instance is shared between callers. A null
     * type fails with a NullPointerException at the first check, because equals is called on the
     * argument. Example: EncodeTypes.POSTNET misses each earlier branch, reaches the
     * PLANET/POSTNET branch and yields a PostnetPreset. That preset's apply runs the
     * AustralianPost preset and then sets a 226 by 45 pixel image.
     */
    public static BarcodePreset createForType(BaseEncodeType type) {
        // Each branch compares the argument with an EncodeTypes constant. To support another
        // symbology, add a branch here; otherwise that type falls through to the exception at the
        // end.
        if (type.equals(EncodeTypes.AUSTRALIA_POST)) {
            return new AustralianPostPreset();
        } else if (type.equals(EncodeTypes.CODE_39_STANDARD)) {
            return new Code39StandardPreset();
        } else if (type.equals(EncodeTypes.CODE_39_EXTENDED)) {
            return new Code39ExtendedPreset();
        } else if (type.equals(EncodeTypes.CODE_93_STANDARD)) {
            return new Code93StandardPreset();
        } else if (type.equals(EncodeTypes.CODE_93_EXTENDED)) {
            return new Code93ExtendedPreset();
        } else if (type.equals(EncodeTypes.CODABAR)) {
            return new CodabarPreset();
        } else if (type.equals(EncodeTypes.CODE_11)) {
            return new Code11Preset();
        } else if (type.equals(EncodeTypes.CODE_128)) {
            return new Code128Preset();
        } else if (type.equals(EncodeTypes.GS_1_CODE_128)) {
            return new Gs1Code128Preset();
        } else if (type.equals(EncodeTypes.EAN_13)) {
            return new Ean13Preset();
        } else if (type.equals(EncodeTypes.EAN_8)) {
            return new Ean8Preset();
        } else if (type.equals(EncodeTypes.INTERLEAVED_2_OF_5) || type.equals(EncodeTypes.ITALIAN_POST_25)) {
            return new LinearPresetWide();
        } else if (type.equals(EncodeTypes.ISBN)) {
            return new IsbnPreset();
        } else if (type.equals(EncodeTypes.ISMN)) {
            return new IsmnPreset();
        } else if (type.equals(EncodeTypes.ISSN)) {
            return new IssnPreset();
        } else if (type.equals(EncodeTypes.ITF_14)) {
            return new ItfPreset();
        } else if (type.equals(EncodeTypes.ITF_6)) {
            return new ItfShortPreset();
        } else if (type.equals(EncodeTypes.PDF_417) || type.equals(EncodeTypes.MACRO_PDF_417)) {
            return new Pdf417Preset();
        } else if (type.equals(EncodeTypes.MICRO_PDF_417)) {
            return new MicroPdf417Preset();
        } else if (type.equals(EncodeTypes.MATRIX_2_OF_5)) {
            return new LinearPresetNarrow();
        } else if (type.equals(EncodeTypes.DATA_LOGIC_2_OF_5)) {
            return new DataLogic2Of5Preset();
        } else if (type.equals(EncodeTypes.MSI)) {
            return new MsiPreset();
        } else if (type.equals(EncodeTypes.ONE_CODE)) {
            return new OneCodePreset();
        } else if (type.equals(EncodeTypes.OPC)) {
            return new OpcPreset();
        } else if (type.equals(EncodeTypes.PHARMACODE)) {
            return new PharmacodePreset();
        } else if (type.equals(EncodeTypes.PLANET) || type.equals(EncodeTypes.POSTNET)) {
            return new PostnetPreset();
        } else if (type.equals(EncodeTypes.DUTCH_KIX)) {
            return new DutchKixPreset();
        } else if (type.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) {
            return new AustralianPostParcelPreset();
        } else if (type.equals(EncodeTypes.PZN)) {
            return new PznPreset();
        } else if (type.equals(EncodeTypes.RM_4_SCC)) {
            return new Rm4SccPreset();
        } else if (type.equals(EncodeTypes.SCC_14)) {
            return new Scc14Preset();
        } else if (type.equals(EncodeTypes.SSCC_18)) {
            return new Sscc18Preset();
        } else if (type.equals(EncodeTypes.STANDARD_2_OF_5)) {
            return new Standard2Of5Preset();
        } else if (type.equals(EncodeTypes.SWISS_POST_PARCEL)) {
            return new SwissPostParcelPreset();
        } else if (type.equals(EncodeTypes.UPCA)) {
            return new UpcaPreset();
        } else if (type.equals(EncodeTypes.UPCE)) {
            return new UpcePreset();
        } else if (type.equals(EncodeTypes.SINGAPORE_POST)) {
            return new SingaporePostPreset();
        } else if (type.equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE)) {
            return new DeutschePostIdentcodePreset();
        } else if (type.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) {
            return new DeutschePostLeitcodePreset();
        } else if (type.equals(EncodeTypes.IATA_2_OF_5)) {
            return new Iata2Of5Preset();
        } else if (type.equals(EncodeTypes.VIN)) {
            return new VinPreset();
        } else if (type.equals(EncodeTypes.EAN_14)) {
            return new Ean14Preset();
        } else if (type.equals(EncodeTypes.PATCH_CODE)) {
            return new PatchCodePreset();
        } else if (type.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL)) {
            return new DataBarOmniDirectionalPreset();
        } else if (type.equals(EncodeTypes.DATABAR_TRUNCATED)) {
            return new DataBarTruncatedPreset();
        } else if (type.equals(EncodeTypes.DATABAR_LIMITED)) {
            return new DataBarLimitedPreset();
        } else if (type.equals(EncodeTypes.DATABAR_EXPANDED)) {
            return new DataBarExpandedPreset();
        } else if (type.equals(EncodeTypes.DATABAR_STACKED)) {
            return new DataBarStackedPreset();
        } else if (type.equals(EncodeTypes.DATABAR_EXPANDED_STACKED)) {
            return new DataBarExpandedStackedPreset();
        } else if (type.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
            return new DataBarStackedOmniDirectionalPreset();
        } else if (type.equals(EncodeTypes.AZTEC)) {
            return new AztecPreset();
        } else if (type.equals(EncodeTypes.DATA_MATRIX)) {
            return new DataMatrixPreset();
        } else if (type.equals(EncodeTypes.QR)) {
            return new QrCodePreset();
        } else if (type.equals(EncodeTypes.GS_1_QR)) {
            return new Gs1QrPreset();
        } else if (type.equals(EncodeTypes.GS_1_DATA_MATRIX)) {
            return new Gs1DataMatrixPreset();
        } else if (type.equals(EncodeTypes.CODE_32)) {
            return new Code32Preset();
        } else if (type.equals(EncodeTypes.CODE_16_K)) {
            return new Code16KPreset();
        } else if (type.equals(EncodeTypes.CODABLOCK_F)) {
            return new CodablockFPreset();
        } else if (type.equals(EncodeTypes.GS_1_CODABLOCK_F)) {
            return new Gs1CodablockFPreset();
        } else if (type.equals(EncodeTypes.DOT_CODE)) {
            return new DotCodePreset();
        } else if (type.equals(EncodeTypes.MAXI_CODE)) {
            return new MaxiCodePreset();
        } else if (type.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON)) {
            return new UpcaGs1CouponPreset();
        } else if (type.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) {
            return new UpcaGs1DataBarCouponPreset();
        } else {
            // Every unlisted type ends here. The message embeds the type's name from getTypeName,
            // so the caller can see which symbology was rejected.
            throw new BarCodeException(StringUtils.format("Symbology {0} is not supported",
                    new Object[]{type.getTypeName()}));
        }
    }

}
