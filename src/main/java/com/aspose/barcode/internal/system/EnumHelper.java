package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.lang.EnumBase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * .NET {@code Enum.GetName} for the enum emulations of this library.
 */
public class EnumHelper {

    protected EnumHelper() {
    }

    /**
     * The name of the constant of {@code enumType} with the value, or {@code null} if there is none.
     * Looks in the {@link EnumBase} registration of the type; for a Java {@code enum} the value is the ordinal; for
     * any other class it is the first {@code public static final} integral field holding the value.
     */
    public static String getName(Class<?> enumType, int value) {
        if (enumType == null) {
            throw new NullPointerException("enumType");
        }
        if (EnumBase.isRegistered(enumType)) {
            return EnumBase.getName(enumType, value);
        }
        if (enumType.isEnum()) {
            Object[] constants = enumType.getEnumConstants();
            return value >= 0 && value < constants.length ? ((Enum<?>) constants[value]).name() : null;
        }
        for (Field field : enumType.getFields()) {
            int modifiers = field.getModifiers();
            Class<?> type = field.getType();
            if (!Modifier.isStatic(modifiers) || !Modifier.isFinal(modifiers)
                    || !(type == int.class || type == short.class || type == byte.class || type == long.class)) {
                continue;
            }
            try {
                if (((Number) field.get(null)).longValue() == value) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // not accessible: skip
            }
        }
        return null;
    }
}
