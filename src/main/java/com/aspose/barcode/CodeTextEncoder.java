package com.aspose.barcode;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Base of the self-contained encoders (Code16KEncoder): the symbology and checksum settings they read and the
 * checksum the last encode computed. The settings are the symbology settings that the factory builds
 * (settings2.BaseBarcodeSettings: encode type, EnableChecksum).
 */
public abstract class CodeTextEncoder {
    private final BaseBarcodeSettings settings;
    private final Parameters parameters;
    private String checksum = StringUtils.EMPTY;

    protected CodeTextEncoder(BaseBarcodeSettings settings) {
        if (settings == null) {
            throw new IllegalArgumentException("settings must not be null");
        }
        this.settings = settings;
        this.parameters = new Parameters(settings);
    }

    /**
     * Encodes the codetext into modules: '1' bar, '0' space, rows separated by '\n'.
     */
    public abstract String encode(String codeText);

    /**
     * The symbology parameters of the encoder.
     */
    public Parameters getParameters() {
        return parameters;
    }

    /**
     * EnableChecksum of the settings; DEFAULT when none is given.
     */
    public EnableChecksum getEnableChecksum() {
        EnableChecksum value = settings.getChecksum();
        return value == null ? EnableChecksum.DEFAULT : value;
    }

    /**
     * The check symbols of the last encode (several separated by ';'), empty when none.
     */
    public String getChecksum() {
        return checksum;
    }

    protected void setChecksum(String value) {
        checksum = value == null ? StringUtils.EMPTY : value;
    }

    /**
     * Refuses a codetext that the encoders of this family cannot carry: they encode ASCII (0-127) and use the
     * characters from 0x80 up as internal function markers, so any other character is refused.
     *
     * @throws BarCodeException naming the first such character
     */
    protected void checkCodeText(String codeText) {
        if (codeText == null) {
            throw new BarCodeException("The codetext is null.");
        }
        for (int i = 0; i < codeText.length(); i++) {
            char c = codeText.charAt(i);
            if (c > 127) {
                throw new BarCodeException(StringUtils.format(
                        "{0}: character '{1}' at position {2} cannot be encoded (ASCII 0-127 only).",
                        new Object[]{parameters.getSymbology(), String.valueOf(c), Integer.valueOf(i)}));
            }
        }
    }

    /**
     * The symbology the encoder writes.
     */
    public static final class Parameters {
        private final BaseBarcodeSettings settings;

        private Parameters(BaseBarcodeSettings settings) {
            this.settings = settings;
        }

        public BaseEncodeType getSymbology() {
            return settings.getEncodeType();
        }
    }
}
