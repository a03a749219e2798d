package com.aspose.barcode.generation;

/**
 * PatchCode format. Choose PATCH_ONLY to generate a single PatchCode. Use the page formats to generate a
 * PatchCode page with the patch code drawn on all four sides.
 */
public enum PatchFormat {
    /**
     * Generates a single PatchCode only.
     */
    PATCH_ONLY(0),
    /**
     * Generates a PatchCode sheet of A4 format.
     */
    A4(1),
    /**
     * Generates a PatchCode sheet of A4 landscape format.
     */
    A4_LANDSCAPE(2),
    /**
     * Generates a PatchCode sheet of US Letter format.
     */
    US_LETTER(3),
    /**
     * Generates a PatchCode sheet of US Letter landscape format.
     */
    US_LETTER_LANDSCAPE(4);

    private final int value;

    private PatchFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
