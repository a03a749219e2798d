/*
 * Contract for objects that write a fixed set of generation defaults into parameters they are
 * given.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;

public interface BarcodePreset {
    void apply(BaseGenerationParameters parameters);
}
