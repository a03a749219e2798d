package com.aspose.barcode;

import com.aspose.barcode.internal.encoding.Encoding;

import java.nio.charset.StandardCharsets;

/**
 * Default settings of the legacy {@link BarCodeGenerator}. Where the generation pipeline
 * ({@code generation.BarcodeGenerator}) has a default for the same setting, this is the same value, so both
 * generators draw the same barcode by default. Lengths are in {@link #GRAPHICS_UNIT}.
 */
public class BarCodeDefaults {
    public static final QRVersion QR_VERSION = QRVersion.AUTO;
    public static final BorderDashStyle BORDER_DASH_STYLE = BorderDashStyle.SOLID;
    public static final CodabarChecksumMode CODABAR_CHECKSUM_MODE = CodabarChecksumMode.MOD_16;
    public static final EnableChecksum ENABLE_CHECKSUM = EnableChecksum.DEFAULT;
    public static final DataMatrixEncodeMode DATA_MATRIX_ENCODE_MODE = DataMatrixEncodeMode.AUTO;
    public static final Pdf417CompactionMode PDF417_COMPACTION_MODE = Pdf417CompactionMode.AUTO;
    public static final Pdf417ErrorLevel PDF417_ERROR_LEVEL = Pdf417ErrorLevel.LEVEL_0;
    public static final QRErrorLevel QR_ERROR_LEVEL = QRErrorLevel.LEVEL_L;
    public static final QREncodeMode QR_ENCODE_MODE = QREncodeMode.AUTO;
    public static final QREncodeType QR_ENCODE_TYPE = QREncodeType.FORCE_QR;
    public static final ITF14BorderType ITF14_BORDER_TYPE = ITF14BorderType.BAR;
    public static final DataMatrixEccType DATA_MATRIX_ECC_TYPE = DataMatrixEccType.ECC_200;
    public static final AztecSymbolMode AZTEC_SYMBOL_MODE = AztecSymbolMode.AUTO;
    /** The unit of the generator's lengths (X-dimension 0.6, bar height 15, image 100 x 60, ...): millimetres. */
    public static final GraphicsUnit GRAPHICS_UNIT = GraphicsUnit.MILLIMETER;

    private static final Encoding ENCODING = Encoding.fromCharset(StandardCharsets.UTF_8);

    protected BarCodeDefaults() {
    }

    /** The code text encoding of the 2D symbologies: UTF-8. */
    public static Encoding getEncoding() {
        return ENCODING;
    }
}
