package com.aspose.barcode.internal.result;

/**
 * A decoding result whose code text comes in parts: the value ({@link #codeText}), the text that follows it
 * ({@link #additionalText}: for one-dimensional symbologies the check characters) and the check characters alone.
 */
public class TextDecodeResult extends DecodeResult {
    public String additionalText = "";
    /** The check characters read from the symbol, empty if it has none or they are not separated. */
    public String checksum = "";

    public TextDecodeResult() {
    }
}
