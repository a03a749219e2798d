package com.aspose.barcode.internal.decoders;

import com.google.zxing.LuminanceSource;

/**
 * A luminance source that ZXing's one-dimensional readers do not rotate on their own: the stages try the
 * rotated views themselves, so that each view is read once and its results map back the same way.
 */
final class FixedOrientationSource extends LuminanceSource {
    private final LuminanceSource source;

    FixedOrientationSource(LuminanceSource source) {
        super(source.getWidth(), source.getHeight());
        this.source = source;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }

    @Override
    public boolean isCropSupported() {
        return source.isCropSupported();
    }

    @Override
    public LuminanceSource crop(int left, int top, int width, int height) {
        return new FixedOrientationSource(source.crop(left, top, width, height));
    }

    @Override
    public boolean isRotateSupported() {
        return false;
    }
}
