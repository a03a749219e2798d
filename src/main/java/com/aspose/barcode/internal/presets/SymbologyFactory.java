package com.aspose.barcode.internal.presets;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.util.StringUtils;

public class SymbologyFactory {

    public static BarcodePreset createForType(BaseEncodeType type) {
        if (type.equals(EncodeTypes.AUSTRALIA_POST)) {
            return new AustralianPostPreset();
        } else if (type.equals(EncodeTypes.CODE_39_STANDARD)) {
            return new ImageSize384AltPreset();
        } else if (type.equals(EncodeTypes.CODE_39_EXTENDED)) {
            return new ImageSize384Preset();
        } else if (type.equals(EncodeTypes.CODE_93_STANDARD)) {
            return new ImageSize254AltPreset();
        } else if (type.equals(EncodeTypes.CODE_93_EXTENDED)) {
            return new ImageSize254Preset();
        } else if (type.equals(EncodeTypes.CODABAR)) {
            return new CodabarPreset();
        } else if (type.equals(EncodeTypes.CODE_11)) {
            return new ImageSize218Preset();
        } else if (type.equals(EncodeTypes.CODE_128)) {
            return new MonospaceTextPreset();
        } else if (type.equals(EncodeTypes.GS_1_CODE_128)) {
            return new Gs1128WeightPreset();
        } else if (type.equals(EncodeTypes.EAN_13)) {
            return new Ean13Preset();
        } else if (type.equals(EncodeTypes.EAN_8)) {
            return new Ean13ShortPreset();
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
            return new Pdf417Preset2();
        } else if (type.equals(EncodeTypes.MICRO_PDF_417)) {
            return new Pdf417Preset();
        } else if (type.equals(EncodeTypes.MATRIX_2_OF_5)) {
            return new LinearPresetNarrow();
        } else if (type.equals(EncodeTypes.DATA_LOGIC_2_OF_5)) {
            return new ImageSize218AltPreset();
        } else if (type.equals(EncodeTypes.MSI)) {
            return new MsiPreset();
        } else if (type.equals(EncodeTypes.ONE_CODE)) {
            return new Code128Preset();
        } else if (type.equals(EncodeTypes.OPC)) {
            return new UpcEPreset();
        } else if (type.equals(EncodeTypes.PHARMACODE)) {
            return new PharmacodePreset();
        } else if (type.equals(EncodeTypes.PLANET) || type.equals(EncodeTypes.POSTNET)) {
            return new PostnetPreset();
        } else if (type.equals(EncodeTypes.DUTCH_KIX)) {
            return new AustralianPostWidePreset();
        } else if (type.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) {
            return new AustralianPostParcelPreset();
        } else if (type.equals(EncodeTypes.PZN)) {
            return new UpcAPreset();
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
            return new Code11Preset();
        } else if (type.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) {
            return new Ean13Preset2();
        } else if (type.equals(EncodeTypes.IATA_2_OF_5)) {
            return new Code39WidePreset();
        } else if (type.equals(EncodeTypes.VIN)) {
            return new VinPreset();
        } else if (type.equals(EncodeTypes.EAN_14)) {
            return new Gs1128ShortPreset();
        } else if (type.equals(EncodeTypes.PATCH_CODE)) {
            return new PatchCodePreset();
        } else if (type.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL)) {
            return new ImageSize192Preset();
        } else if (type.equals(EncodeTypes.DATABAR_TRUNCATED)) {
            return new Gs1ImageSize192Preset();
        } else if (type.equals(EncodeTypes.DATABAR_LIMITED)) {
            return new ImageSize158Preset();
        } else if (type.equals(EncodeTypes.DATABAR_EXPANDED)) {
            return new ImageSize266Preset();
        } else if (type.equals(EncodeTypes.DATABAR_STACKED)) {
            return new Gs1SmallPreset();
        } else if (type.equals(EncodeTypes.DATABAR_EXPANDED_STACKED)) {
            return new DataBarPreset();
        } else if (type.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
            return new Gs1DataBarPreset();
        } else if (type.equals(EncodeTypes.AZTEC)) {
            return new AztecPreset();
        } else if (type.equals(EncodeTypes.DATA_MATRIX)) {
            return new DataMatrixPreset2();
        } else if (type.equals(EncodeTypes.QR)) {
            return new QrCodePreset();
        } else if (type.equals(EncodeTypes.GS_1_QR)) {
            return new QrPreset();
        } else if (type.equals(EncodeTypes.GS_1_DATA_MATRIX)) {
            return new DataMatrixPreset();
        } else if (type.equals(EncodeTypes.CODE_32)) {
            return new Ean8Preset();
        } else if (type.equals(EncodeTypes.CODE_16_K)) {
            return new Code16KPreset();
        } else if (type.equals(EncodeTypes.CODABLOCK_F)) {
            return new CodablockFPreset();
        } else if (type.equals(EncodeTypes.GS_1_CODABLOCK_F)) {
            return new Gtin14Preset();
        } else if (type.equals(EncodeTypes.DOT_CODE)) {
            return new LargeFontPreset();
        } else if (type.equals(EncodeTypes.MAXI_CODE)) {
            return new MaxiCodePreset();
        } else if (type.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON)) {
            return new UpcaGs1CouponPreset();
        } else if (type.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) {
            return new UpcaGs1DataBarCouponPreset();
        } else {
            throw new BarCodeException(StringUtils.format("Symbology {0} is not supported",
                    new Object[]{type.getTypeName()}));
        }
    }

}
