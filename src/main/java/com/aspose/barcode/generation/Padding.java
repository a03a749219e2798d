package com.aspose.barcode.generation;

/**
 * Padding parameters: the empty space on each side, as Units.
 */
public class Padding {
    private Unit top;
    private Unit bottom;
    private Unit left;
    private Unit right;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    Padding() {
    }
    //endregion

    //region Public methods

    /**
     * Top padding.
     */
    public Unit getTop() {
        return top;
    }

    public void setTop(Unit value) {
        top = value;
    }

    /**
     * Bottom padding.
     */
    public Unit getBottom() {
        return bottom;
    }

    public void setBottom(Unit value) {
        bottom = value;
    }

    /**
     * Left padding.
     */
    public Unit getLeft() {
        return left;
    }

    public void setLeft(Unit value) {
        left = value;
    }

    /**
     * Right padding.
     */
    public Unit getRight() {
        return right;
    }

    public void setRight(Unit value) {
        right = value;
    }
    //endregion

    //region Internal methods

    void updateResolution(float resolution) {
        updateResolution(top, resolution);
        updateResolution(bottom, resolution);
        updateResolution(left, resolution);
        updateResolution(right, resolution);
    }

    private static void updateResolution(Unit unit, float resolution) {
        if (unit != null) {
            unit.updateResolution(resolution);
        }
    }

    int getStateHash() {
        long hash = -1405306457;
        hash = hash * -1521134295 + hash(top);
        hash = hash * -1521134295 + hash(bottom);
        hash = hash * -1521134295 + hash(left);
        hash = hash * -1521134295 + hash(right);
        return (int) hash;
    }

    private static int hash(Unit unit) {
        return unit == null ? 0 : unit.hashCode();
    }
    //endregion
}
