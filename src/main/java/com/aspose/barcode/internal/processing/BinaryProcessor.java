package com.aspose.barcode.internal.processing;

import com.aspose.barcode.internal.io.BinaryData;

import java.util.function.LongConsumer;

/**
 * The step every saved image passes: it reports the number of bytes written to the byte-count listener, if one
 * is set. It does not change the bytes.
 */
public class BinaryProcessor {
    private static volatile LongConsumer byteCountListener;

    private final BinaryData data;

    public BinaryProcessor(BinaryData data) {
        this.data = data;
    }

    /** Sets the listener told the byte count of each saved image (null for none). */
    public static void setByteCountListener(LongConsumer listener) {
        byteCountListener = listener;
    }

    public void process() {
        LongConsumer listener = byteCountListener;
        if (listener != null) {
            listener.accept(data.getLength());
        }
    }
}
