/*
 * Unit stores a measurement as a raw value, the graphics unit it was given in, and a resolution in
 * dpi (96 unless a constructor or updateResolution sets another). Every getter converts through
 * pixels with UnitConverter, so reading millimeters from an inch value goes inches to pixels to
 * millimeters at the current resolution. Each setter replaces the unit and the value together, and
 * only if the optional validator accepts the number. equals and hashCode look at resolution and
 * pixel size, not at the stored unit, so two Units given in different units can compare equal.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.UnitConverter;
import com.aspose.barcode.internal.lang.FloatUtils;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.lang.IntegerUtils;
import com.aspose.barcode.internal.common.InvalidArgumentException;
import com.aspose.barcode.internal.common.ObjectUtils;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.common.UnexpectedValueException;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.validation.FloatValidator;

/**
 * Represents the units of measurement so that a dimension or location can be specified in a variety of ways
 */
public final class Unit {
    /**
     * Resolution in dpi used by every conversion, so changing it changes the result of every
     * getter except for the raw value.
     */
    float resolution = 96;
    GraphicsUnit graphicsUnit;
    float value;
    /**
     * Optional check run by the setters; null accepts every value. The constructors neither
     * consult it nor copy it, so every new Unit starts with none.
     */
    private FloatValidator validator;

    //region Public Properties

    /**
     * Pixels.
     * @return Measurement in pixels.
     */
    public float getPixels() {
        // Converts the stored value from its own unit to pixels at the current resolution; the
        // other unit getters start from this result.
        return UnitConverter.toPixels(getGraphicsUnit(), getResolution(), getValue());
    }

    /**
     *  Pixels.
     * @param value Measurement in pixels.
     */
    public void setPixels(float value) {
        // When the validator rejects the value, neither the unit nor the value changes and no
        // error is reported, so the previous measurement stays.
        if (isValid(value)) {
            setGraphicsUnit(GraphicsUnit.PIXEL);
            setValue(value);
        }
    }
    
    /**
     * Pixels.
     * @return Measurement in pixels.
     */
    @Deprecated
    public int getPx() {
        // Rounds the pixel size to a whole number; hashCode relies on it.
        return MathUtil.toInt(IntMath.round(UnitConverter.toPixels(getGraphicsUnit(), getResolution(), getValue())), 14);
    }

    /**
     * Inches
     * @return Measurement in inches
     */
    public float getInches() {
        // Goes through getPixels instead of converting directly, so the result depends on the
        // resolution at both steps of the round trip.
        return UnitConverter.fromPixels(GraphicsUnit.INCH, getResolution(), getPixels());
    }

    /**
     * Inches
     * @param value Measurement in inches
     */
    public void setInches(float value) {
        if (isValid(value)) {
            setGraphicsUnit(GraphicsUnit.INCH);
            setValue(value);
        }
    }

    /**
     * Millimeters
     * @return Measurement in millimeters
     */
    public float getMillimeters() {
        return UnitConverter.fromPixels(GraphicsUnit.MILLIMETER, getResolution(), getPixels());
    }

    /**
     * Millimeters
     * @param value Measurement in millimeters
     */
    public void setMillimeters(float value) {
        if (isValid(value)) {
            setGraphicsUnit(GraphicsUnit.MILLIMETER);
            setValue(value);
        }
    }

    /**
     * Points
     * @return Measurement in points
     */
    public float getPoint() {
        return UnitConverter.fromPixels(GraphicsUnit.POINT, getResolution(), getPixels());
    }

    /**
     * Points
     * @param value Measurement in points
     */
    public void setPoint(float value) {
        if (isValid(value)) {
            setGraphicsUnit(GraphicsUnit.POINT);
            setValue(value);
        }
    }

    /**
     * Document size
     * @return Measurement in document size
     */
    public float getDocument() {
        return UnitConverter.fromPixels(GraphicsUnit.DOCUMENT, getResolution(), getPixels());
    }

    /**
     * Document size
     * @param value Measurement in document size
     */
    public void setDocument(float value) {
        if (isValid(value)) {
            setGraphicsUnit(GraphicsUnit.DOCUMENT);
            setValue(value);
        }
    }

    float getDisplay() {
        return UnitConverter.fromPixels(GraphicsUnit.DISPLAY, getResolution(), getPixels());
    }

    void setDisplay(float value) {
        if (isValid(value)) {
            setGraphicsUnit(GraphicsUnit.DISPLAY);
            setValue(value);
        }
    }

    float getWorld() {
        return UnitConverter.fromPixels(GraphicsUnit.WORLD, getResolution(), getPixels());
    }

    void setWorld(float value) {
        if (isValid(value)) {
            setGraphicsUnit(GraphicsUnit.WORLD);
            setValue(value);
        }
    }

    /**
     * Converts size to a string
     */
    @Override
    public String toString() {

        String result = "";
        // Prints the measurement in the unit it was set in, but read back through the pixel round
        // trip rather than from the raw value.
        switch (getGraphicsUnit()) {
        case PIXEL:
            result = StringUtils.concat(new String[]{FloatUtils.toString(getPixels()), "px"});
            break;
        case MILLIMETER:

            result = StringUtils.concat(new String[]{FloatUtils.toString(getMillimeters()), "mm"});
            break;
        case INCH:
            result = StringUtils.concat(new String[]{FloatUtils.toString(getInches()), "in"});
            break;
        case DISPLAY:
            result = StringUtils.concat(new String[]{FloatUtils.toString(getDisplay()), " Display"});
            break;
        case POINT:
            result = StringUtils.concat(new String[]{FloatUtils.toString(getPoint()), "pt"});
            break;
        case DOCUMENT:
            result = StringUtils.concat(new String[]{FloatUtils.toString(getDocument()), " Document"});
            break;
        case WORLD:
            result = StringUtils.concat(new String[]{FloatUtils.toString(getWorld()), " World"});
            break;
        default:
            // Reached only for an enum constant not listed above; a null graphicsUnit makes the
            // switch itself throw NullPointerException first.
            throw new UnexpectedValueException();
        }

        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Requires the exact same class, so null or any other type gives false.
        if ((other == null) || !(ObjectUtils.getType(this) == ObjectUtils.getType(other))) {
            return false;
        }

        Unit unit = (Unit) other;
        // Compares floats with ==, so two measurements that differ only by conversion rounding are
        // not equal.
        return resolution == unit.resolution && getPixels() == unit.getPixels();
    }

    @Override
    public int hashCode() {
        long hashCode = 1839025650;
        hashCode = hashCode * -1521134295 + FloatUtils.getHashCode(resolution);
        // Hashes the rounded pixel count, so Units that are equal here always hash alike; Units a
        // fraction of a pixel apart may share a hash, which the contract allows.
        hashCode = hashCode * -1521134295 + IntegerUtils.getHashCode(getPx());
        return (int) hashCode;
    }
    //endregion

    //region Internal Properties
    public float getResolution() {
        return resolution;
    }

    private void setResolution(float resolution) {
        this.resolution = resolution;
    }

    void setValidator(FloatValidator value) {
        validator = value;
    }
    //endregion

    //region Private Properties
    GraphicsUnit getGraphicsUnit() {
        return graphicsUnit;
    }

    void setGraphicsUnit(GraphicsUnit value) {
        graphicsUnit = value;
    }

    float getValue() {
        return value;
    }

    void setValue(float value) {
        this.value = value;
    }
    //endregion

    //region Constructors
    /**
     * Creates the measurement unit with a resolution of 96 dpi.
     * @param value value
     * @param graphicsUnit Kind of measurement
     */
    public Unit(float value, GraphicsUnit graphicsUnit) {
        // The check on the constant 96 always passes; only the other two constructors can throw
        // here.
        checkNonNegative(96, "Dpi");
        setResolution(96);

        setGraphicsUnit(graphicsUnit);
        setValue(value);
        validator = null;
    }

    /**
     * Creates the measurement unit.
     * @param value value
     * @param graphicsUnit Kind of measurement
     * @param dpi Resolution in dpi
     */
    Unit(float value, GraphicsUnit graphicsUnit, float dpi) {
        // A negative dpi throws InvalidArgumentException; zero is accepted.
        checkNonNegative(dpi, "Dpi");
        setResolution(dpi);

        setGraphicsUnit(graphicsUnit);
        setValue(value);
        validator = null;
    }

    /**
     * Copy constructor
     * @param source Source object for copying
     */
    public Unit(Unit source) {
        // A null source throws NullPointerException when its fields are read.
        checkNonNegative(source.resolution, "Dpi");
        setResolution(source.resolution);

        setGraphicsUnit(source.graphicsUnit);
        setValue(source.value);
        // The source's validator is not carried over, so the copy's setters accept any value.
        validator = null;
    }

    //endregion

    //region Private Methods
    private boolean isValid(float value) {
        // The validator's answer alone decides whether a setter applies its value.
        if (validator != null)
            return validator.validate(value);
        return true;
    }
    //endregion

    //region Internal Methods
    public void updateResolution(float value) {
        // Unlike the constructors, this does not reject a negative dpi. The stored value is kept,
        // so for units other than pixels the pixel size changes.
        setResolution(value);
    }

    private void checkNonNegative(float value, String description) {
        if (value < 0)
            throw new InvalidArgumentException(StringUtils.format("{0} cannot be negative.", new Object[]{description}));
    }

    /**
     * Returns the measurement in the requested unit through the matching getter; WORLD and any
     * other unit not listed reach the default and throw UnexpectedValueException.
     */
    float getValueIn(GraphicsUnit unit) {
        switch (unit) {
        case PIXEL:
            return getPixels();
        case MILLIMETER:
            return getMillimeters();
        case INCH:
            return getInches();
        case DISPLAY:
            return getDisplay();
        case POINT:
            return getPoint();
        case DOCUMENT:
            return getDocument();
        default:
            throw new UnexpectedValueException("!!!!");
        }
    }

    Unit copy() {
        // Uses the dpi constructor so the resolution is kept; the validator is dropped, as in the
        // copy constructor.
        return new Unit(this.value, this.graphicsUnit, this.resolution);
    }
//endregion
}
