package com.aspose.barcode;

/**
 * Direction in which {@code BarCodeGenerator.rotate} turns the image.
 * The ordinal is the value; the deprecated int overload uses it.
 */
public enum RotationDirection {
    /**
     * Clockwise: the angle is added to the rotation.
     */
    CLOCKWISE(0),
    /**
     * Counter-clockwise: the angle is subtracted from the rotation.
     */
    COUNTER_CLOCKWISE(1);

    private final int value;

    private RotationDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
