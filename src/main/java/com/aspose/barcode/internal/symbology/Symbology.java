package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Base of the symbology encoders: holds the settings, the checksum and the display text of the last encode.
 */
public abstract class Symbology implements CodetextEncoder {
    protected final BaseBarcodeSettings settings;
    private String checksum = StringUtils.EMPTY;
    private String text = StringUtils.EMPTY;

    protected Symbology(BaseBarcodeSettings settings) {
        this.settings = settings;
    }

    @Override
    public String getChecksum() {
        return checksum;
    }

    protected void setChecksum(String value) {
        // Null is stored as empty, so getChecksum never returns null. The same holds for the text.
        checksum = value == null ? StringUtils.EMPTY : value;
    }

    @Override
    public String getText() {
        return text;
    }

    protected void setText(String value) {
        text = value == null ? StringUtils.EMPTY : value;
    }

    /**
     * Whether the check character is added: EnableChecksum.DEFAULT keeps the symbology's own rule.
     */
    protected boolean isChecksumOn(boolean symbologyDefault) {
        EnableChecksum value = settings.getChecksum();
        // An unset checksum setting behaves like DEFAULT.
        if (value == null || value == EnableChecksum.DEFAULT) {
            return symbologyDefault;
        }
        // Any value other than YES, such as NO, turns the check character off.
        return value == EnableChecksum.YES;
    }

    /**
     * Whether the check characters are shown in the text under the bars.
     */
    protected boolean isChecksumShown() {
        return settings.getChecksumVisible();
    }

    /**
     * Whether an incorrect codetext throws (ThrowExceptionWhenCodeTextIncorrect);
     * otherwise the characters the symbology cannot carry are left out.
     */
    protected boolean isStrict() {
        return settings.getThrowExceptionWhenCodeTextIncorrect();
    }

    /**
     * Keeps the characters of the codetext that {@code allowed} holds; a strict symbology refuses any other.
     * A null codetext is empty.
     */
    protected String filter(String codeText, String allowed) {
        if (codeText == null) {
            // A null codetext gives empty text without the strict check, so the caller's length
            // rule decides what happens.
            return "";
        }
        StringBuilder kept = new StringBuilder(codeText.length());
        for (int i = 0; i < codeText.length(); i++) {
            char c = codeText.charAt(i);
            if (allowed.indexOf(c) >= 0) {
                kept.append(c);
            } else if (isStrict()) {
                // Strict mode stops at the first refused character. The position is zero-based in
                // the unfiltered codetext.
                throw fault("character '" + c + "' at position " + i + " is not allowed");
            }
        }
        return kept.toString();
    }

    /**
     * The exception that refuses a codetext, naming the symbology and the fault.
     */
    protected BarCodeException fault(String message) {
        // The message goes in as an argument, not as part of the pattern, so braces in the
        // codetext cannot break the formatting.
        return new BarCodeException(StringUtils.format("{0}: {1}.", new Object[]{symbologyName(), message}));
    }

    protected String symbologyName() {
        // Without an encode type, the class name, such as SupplementSymbology, names the
        // symbology.
        return settings.getEncodeType() == null ? getClass().getSimpleName() : settings.getEncodeType().getTypeName();
    }
}
