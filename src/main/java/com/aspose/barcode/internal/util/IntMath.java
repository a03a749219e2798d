package com.aspose.barcode.internal.util;

/**
 * Port of .NET {@code System.Math}.
 * <p>
 * {@code round}, {@code ceil}/{@code ceiling} and {@code floor} return {@code double} like their .NET counterparts,
 * and {@code round} rounds half to even (.NET {@code MidpointRounding.ToEven}), not half up like
 * {@link Math#round(double)}.
 */
public class IntMath {

    protected IntMath() {
    }

    public static int abs(int value) {
        return Math.abs(value);
    }

    public static float abs(float value) {
        return Math.abs(value);
    }

    public static double abs(double value) {
        return Math.abs(value);
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    public static double max(double a, double b) {
        return Math.max(a, b);
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static double min(double a, double b) {
        return Math.min(a, b);
    }

    public static double pow(double x, double y) {
        return Math.pow(x, y);
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double sin(double angle) {
        return Math.sin(angle);
    }

    public static double cos(double angle) {
        return Math.cos(angle);
    }

    /** .NET {@code Math.Ceiling}; a {@code float} argument is widened to {@code double} as in .NET. */
    public static double ceil(double value) {
        return Math.ceil(value);
    }

    /** .NET {@code Math.Ceiling}. */
    public static double ceiling(double value) {
        return Math.ceil(value);
    }

    /** .NET {@code Math.Floor}. */
    public static double floor(double value) {
        return Math.floor(value);
    }

    /** .NET {@code Math.Round}: nearest integer, ties to even, returned as {@code double}. */
    public static double round(double value) {
        return Math.rint(value);
    }

    /** Widening {@code float} to {@code double} conversion. */
    public static double toDouble(float value) {
        return value;
    }

    /** Rounds to the nearest integer (ties to even, like .NET {@code Math.Round}) and converts to {@code int}. */
    public static int toInt(float value) {
        return (int) Math.rint(value);
    }
}
