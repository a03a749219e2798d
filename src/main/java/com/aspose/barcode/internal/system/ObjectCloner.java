/*
 * Copies a value graph recursively: wrap stores the root, deepCopy passes it to copyOf, and copyOf
 * handles each value by trying array copying, then a copy constructor, then clone, and otherwise
 * returning the original reference.
 */
package com.aspose.barcode.internal.system;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Deep copy of arrays and copyable values: {@code ObjectCloner.wrap(value).deepCopy()}.
 * <p>Arrays are copied element by element (recursively). Immutable values (strings, boxed primitives, enums)
 * are shared. Other objects are copied through a public copy constructor (e.g. {@code android.graphics.Point(Point)})
 * or a public {@code clone()}; an object offering neither is shared.
 */
public class ObjectCloner {
    private final Object value;

    protected ObjectCloner(Object value) {
        this.value = value;
    }

    public static ObjectCloner wrap(Object value) {
        return new ObjectCloner(value);
    }

    /** A deep copy of the wrapped value (null for null). */
    public Object deepCopy() {
        return copyOf(value);
    }

    private static Object copyOf(Object value) {
        if (value == null || isImmutable(value)) {
            return value;
        }
        Class<?> type = value.getClass();
        if (type.isArray()) {
            int length = Array.getLength(value);
            Class<?> componentType = type.getComponentType();
            // The new array keeps the source component type, so a String[] stays a String[] and
            // Array.set accepts the copied elements.
            Object result = Array.newInstance(componentType, length);
            if (componentType.isPrimitive()) {
                // Primitive elements hold no references, so one block copy is enough; for example,
                // int[]{1, 2} becomes a separate int[]{1, 2}.
                System.arraycopy(value, 0, result, 0, length);
            } else {
                for (int i = 0; i < length; i++) {
                    // Each object element is copied by the same rules, so an Object[] holding an
                    // int[] gets its own new int[].
                    Array.set(result, i, copyOf(Array.get(value, i)));
                }
            }
            return result;
        }
        Object copy = copyByConstructor(value, type);
        // Clone is tried only when the constructor path returned null and the value is Cloneable.
        if (copy == null && value instanceof Cloneable) {
            copy = copyByClone(value, type);
        }
        return copy != null ? copy : value;
    }

    private static boolean isImmutable(Object value) {
        return value instanceof String || value instanceof Integer || value instanceof Long
                || value instanceof Short || value instanceof Byte || value instanceof Double || value instanceof Float
                || value instanceof Boolean || value instanceof Character || value instanceof Enum
                || value instanceof java.math.BigInteger || value instanceof java.math.BigDecimal
                || value instanceof Class;
    }

    private static Object copyByConstructor(Object value, Class<?> type) {
        // A non-public class is skipped before any lookup, which leaves the clone path or sharing
        // to handle it.
        if (!Modifier.isPublic(type.getModifiers())) {
            return null;
        }
        try {
            // Only a public constructor whose parameter is exactly the value's own class matches;
            // any failure, including an exception thrown inside the constructor, yields null.
            Constructor<?> constructor = type.getConstructor(type);
            return constructor.newInstance(value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static Object copyByClone(Object value, Class<?> type) {
        try {
            Method clone = type.getMethod("clone");
            // getMethod finds only a public clone, but its declaring class may be non-public, so
            // access is opened to let invoke succeed.
            if (!Modifier.isPublic(clone.getDeclaringClass().getModifiers())) {
                clone.setAccessible(true);
            }
            return clone.invoke(value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
