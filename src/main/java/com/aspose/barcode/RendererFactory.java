package com.aspose.barcode;

/**
 * Creates the renderer of the legacy {@link BarCodeGenerator}. Every encode type is drawn by the generation
 * pipeline, so there is one renderer class for all of them.
 */
final class RendererFactory {
    private RendererFactory() {
    }

    /**
     * A renderer of {@code settings} as a barcode of {@code encodeType}.
     *
     * @throws BarCodeException when the encode type is not set
     */
    static BarCodeRenderer create(BaseEncodeType encodeType, BarCodeGenerator settings) {
        return new BarCodeRenderer(encodeType, settings);
    }
}
