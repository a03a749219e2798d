package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.drawing.Color;
import com.aspose.barcode.internal.image.ImageSource;
import com.aspose.barcode.internal.imaging.PaletteEntry;
import com.aspose.barcode.internal.reader.Cancellable;

/**
 * Base of the classes that work on the regions of the image being recognized.
 */
abstract class RecognitionBase {
    protected final ImageSource source;
    protected final RecognitionParameters context;
    protected final Cancellable cancellation;

    protected RecognitionBase(ImageSource source, RecognitionParameters context, Cancellable cancellation) {
        this.source = source;
        this.context = context;
        this.cancellation = cancellation;
    }

    /**
     * The palette of an indexed image with {@code bpp} bits per pixel: one entry per index (2^bpp), taken from
     * {@code palette}; indices the palette does not cover are opaque black.
     */
    protected static PaletteEntry[] createPaletteEntries(Color[] palette, int bpp) {
        PaletteEntry[] entries = new PaletteEntry[1 << bpp];
        for (int i = 0; i < entries.length; i++) {
            Color color = palette != null && i < palette.length ? palette[i] : null;
            entries[i] = new PaletteEntry(color == null ? 0xFF000000 : color.toArgb());
        }
        return entries;
    }
}
