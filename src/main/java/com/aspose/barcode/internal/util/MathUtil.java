package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.lang.FloatUtils;

/**
 * Runtime helpers for code ported from C#: type tests and casts ({@code is}, {@code as}, explicit casts, boxing)
 * and explicit numeric conversions.
 * <p>
 * The numeric conversions take the .NET {@code TypeCode} of the source value as second argument:
 * {@link #BYTE} (6, unsigned 8-bit), {@link #SINGLE} (13, float) or {@link #DOUBLE} (14, double). Conversions to an
 * integral type truncate toward zero like a C# cast; out-of-range values saturate and NaN gives 0.
 */
public class MathUtil {

    /** .NET {@code TypeCode.Byte}. */
    public static final int BYTE = 6;
    /** .NET {@code TypeCode.Single}. */
    public static final int SINGLE = 13;
    /** .NET {@code TypeCode.Double}. */
    public static final int DOUBLE = 14;

    protected MathUtil() {
    }

    // ---- type tests -------------------------------------------------------------------------------------------

    /** C# {@code obj is T}: false for {@code null}. */
    public static boolean isInstance(Object obj, Class<?> type) {
        // The wrapper lets a primitive token such as int.class match a boxed Integer.
        return obj != null && wrapper(type).isInstance(obj);
    }

    /** Same as {@link #isInstance(Object, Class)}. */
    public static boolean isType(Object obj, Class<?> type) {
        return isInstance(obj, type);
    }

    /** Same as {@link #isInstance(Object, Class)}. */
    public static boolean isInstanceOf(Object obj, Class<?> type) {
        return isInstance(obj, type);
    }

    /** C# {@code typeof(T)}: the type token itself. */
    public static <T> Class<T> typeOf(Class<T> type) {
        return type;
    }

    // ---- casts ------------------------------------------------------------------------------------------------

    /** C# {@code obj as T}: the object if it is a {@code T}, otherwise {@code null}. */
    public static <T> T as(Object obj, Class<T> type) {
        Class<T> target = wrapper(type);
        // isInstance is false for null, so null yields null.
        return target.isInstance(obj) ? target.cast(obj) : null;
    }

    /** Same as {@link #as(Object, Class)}. */
    public static <T> T asType(Object obj, Class<T> type) {
        return as(obj, type);
    }

    /** Same as {@link #as(Object, Class)}. */
    public static <T> T safeCast(Object obj, Class<T> type) {
        return as(obj, type);
    }

    /** Same as {@link #as(Object, Class)}: {@code null} when the object is not a {@code T}. */
    public static <T> T castTo(Object obj, Class<T> type) {
        return as(obj, type);
    }

    /**
     * C# explicit cast {@code (T) obj}: {@code null} stays {@code null}, a value of another type throws
     * {@link ClassCastException}.
     */
    public static <T> T cast(Object obj, Class<T> type) {
        // Class.cast lets null through, which matches a C# cast of a reference.
        return wrapper(type).cast(obj);
    }

    /**
     * C# unboxing {@code (T) obj} for a value type: a primitive type token such as {@code int.class} stands for its
     * wrapper. Throws {@link NullPointerException} for {@code null}, {@link ClassCastException} for another type.
     */
    public static <T> T unbox(Object obj, Class<T> type) {
        if (obj == null) {
            // This is checked here because cast would let null through, while unboxing null must
            // fail.
            throw new NullPointerException("Cannot unbox null to " + type.getName());
        }
        return cast(obj, type);
    }

    /** C# boxing: the value as an {@code Object} (primitives arrive already boxed). */
    public static Object box(Object value) {
        return value;
    }

    // ---- numeric conversions ----------------------------------------------------------------------------------

    /** C# {@code (int) value} of a float or double value. */
    public static int toInt32(double value, int typeCode) {
        // Java's narrowing cast already truncates toward zero, saturates and maps NaN to 0, so the
        // type code does not change the result. For example, 2.9 gives 2, -2.9 gives -2 and 1e10
        // gives 2147483647.
        return (int) value;
    }

    /** C# {@code (int) value} of a boxed float or double value. */
    public static int toInt32(Number value, int typeCode) {
        // Widening a float to double is exact, so the result equals casting the float itself. A
        // null value throws NullPointerException.
        return toInt32(value.doubleValue(), typeCode);
    }

    /** Same as {@link #toInt32(double, int)}. */
    public static int toInt(double value, int typeCode) {
        return toInt32(value, typeCode);
    }

    /** Same as {@link #toInt32(double, int)}. */
    public static int castToInt(double value, int typeCode) {
        return toInt32(value, typeCode);
    }

    /** Same as {@link #toInt32(double, int)}. */
    public static int convertToInt(double value, int typeCode) {
        return toInt32(value, typeCode);
    }

    /** C# {@code (long) value} of a float or double value. */
    public static long toLong(double value, int typeCode) {
        // This follows the same rules as the int cast, with the long range: 1e19 gives
        // 9223372036854775807.
        return (long) value;
    }

    /** C# {@code (int) b} of a .NET {@code byte}: the unsigned value 0..255 of the Java byte. */
    public static int convert(byte value, int typeCode) {
        // A Java byte is signed, and masking gives the .NET value, so -1 becomes 255.
        return value & 0xFF;
    }

    /** Same as {@link #convert(byte, int)}. */
    public static int toUnsigned(byte value, int typeCode) {
        return value & 0xFF;
    }

    /** Same as {@link #convert(byte, int)}, for a boxed byte. */
    public static int toUnsigned(Byte value, int typeCode) {
        // A null Byte throws NullPointerException.
        return value.byteValue() & 0xFF;
    }

    /** C# {@code (double) b} of a .NET {@code byte}: the unsigned value 0..255 of the Java byte. */
    public static double toDouble(Byte value, int typeCode) {
        return value.byteValue() & 0xFF;
    }

    /**
     * .NET {@code Math.Round(value, digits)}: rounds to {@code digits} (0..15) fractional digits, ties to even.
     */
    public static double round(double value, int digits) {
        if (digits < 0 || digits > 15) {
            throw new ArgumentOutOfRangeException("digits");
        }
        // From 1e16 up, a double has no fractional part, so the value is returned as it is. This
        // also keeps value x 10^digits from overflowing.
        if (Math.abs(value) < 1e16) {
            double power10 = Math.pow(10, digits);
            // Math.rint rounds ties to even, so at 0 digits 2.5 gives 2 and 3.5 gives 4. The
            // scaling is inexact for some values: 1.005 with 2 digits gives 1.0, because 1.005 x
            // 100 is just under 100.5.
            return Math.rint(value * power10) / power10;
        }
        return value;
    }

    // ---- format arguments -------------------------------------------------------------------------------------

    /**
     * A number as a {@code StringUtils.format} argument: float and double become their .NET {@code ToString()} text
     * (e.g. {@code 2.0} gives {@code "2"}), other numbers are returned unchanged.
     */
    public static Object formatNumber(Number value) {
        return toFormatArgument(value);
    }

    /**
     * A value as a {@code StringUtils.format} argument with .NET {@code ToString()} text where Java's differs:
     * booleans give {@code "True"}/{@code "False"}, float and double as in {@link FloatUtils#toString(double)};
     * anything else is returned unchanged.
     */
    public static Object toFormatArgument(Object value) {
        if (value instanceof Boolean) {
            // .NET writes booleans capitalized, while Java's own text would be "true".
            return ((Boolean) value).booleanValue() ? "True" : "False";
        }
        if (value instanceof Float) {
            return FloatUtils.toString(((Float) value).floatValue());
        }
        if (value instanceof Double) {
            return FloatUtils.toString(((Double) value).doubleValue());
        }
        return value;
    }

    // ---- internals --------------------------------------------------------------------------------------------

    /** The wrapper class for a primitive type token ({@code int.class} -> {@code Integer.class}), else the type. */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> wrapper(Class<T> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        Class<?> boxed;
        if (type == int.class) {
            boxed = Integer.class;
        } else if (type == long.class) {
            boxed = Long.class;
        } else if (type == double.class) {
            boxed = Double.class;
        } else if (type == float.class) {
            boxed = Float.class;
        } else if (type == boolean.class) {
            boxed = Boolean.class;
        } else if (type == byte.class) {
            boxed = Byte.class;
        } else if (type == short.class) {
            boxed = Short.class;
        } else if (type == char.class) {
            boxed = Character.class;
        } else {
            // Only void.class is left at this point.
            boxed = Void.class;
        }
        return (Class<T>) boxed;
    }
}
