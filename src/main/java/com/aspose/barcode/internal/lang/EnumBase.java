package com.aspose.barcode.internal.lang;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Emulation of a .NET enum: a subclass holds the values as {@code static final} integral constants and registers
 * their .NET names in a static initialiser:
 * <pre>
 * static {
 *     register(new EnumBase.Entries(MyEnum.class, Integer.class) {{
 *         add("First", 1L);
 *         add("Second", 2L);
 *     }});
 * }
 * </pre>
 * The static lookups ({@link #getName}, {@link #getValue}, {@link #isDefined}) follow {@code System.Enum}.
 */
public abstract class EnumBase {

    private static final Map<Class<?>, Definition> DEFINITIONS = new ConcurrentHashMap<Class<?>, Definition>();

    protected EnumBase() {
    }

    /** Registers the names and values of an enum type; a later registration of the same type replaces it. */
    public static void register(Definition definition) {
        if (definition == null) {
            throw new ArgumentException("definition must not be null");
        }
        DEFINITIONS.put(definition.getEnumType(), definition);
    }

    /** Whether a definition is registered for the type (initialising the type first, which registers it). */
    public static boolean isRegistered(Class<?> enumType) {
        return find(enumType) != null;
    }

    /** .NET {@code Enum.GetName}: the name of the constant with the value, or {@code null} if there is none. */
    public static String getName(Class<?> enumType, long value) {
        return definition(enumType).getName(value);
    }

    /**
     * .NET {@code Enum.Parse}: the value for a name (surrounding white space ignored), a comma-separated list of
     * names (values OR-ed) or a decimal number.
     *
     * @throws ArgumentException if the text is null, empty or names no constant of the type
     */
    public static long getValue(Class<?> enumType, String name) {
        Definition definition = definition(enumType);
        if (name == null) {
            throw new ArgumentException("value must not be null");
        }
        String text = name.trim();
        if (text.isEmpty()) {
            throw new ArgumentException("Must specify valid information for parsing in the string.");
        }
        char first = text.charAt(0);
        if (Character.isDigit(first) || first == '-' || first == '+') {
            try {
                return Long.parseLong(text.charAt(0) == '+' ? text.substring(1) : text);
            } catch (NumberFormatException e) {
                throw new ArgumentException("Requested value '" + name + "' was not found.");
            }
        }
        long result = 0;
        for (String part : text.split(",", -1)) {
            Long value = definition.getValue(part.trim());
            if (value == null) {
                throw new ArgumentException("Requested value '" + name + "' was not found.");
            }
            result |= value.longValue();
        }
        return result;
    }

    /** .NET {@code Enum.IsDefined}: whether a constant of the type has the value. */
    public static boolean isDefined(Class<?> enumType, long value) {
        return definition(enumType).getName(value) != null;
    }

    private static Definition definition(Class<?> enumType) {
        Definition definition = find(enumType);
        if (definition == null) {
            throw new ArgumentException("Type provided must be an Enum: "
                    + (enumType == null ? "null" : enumType.getName()));
        }
        return definition;
    }

    private static Definition find(Class<?> enumType) {
        if (enumType == null) {
            return null;
        }
        Definition definition = DEFINITIONS.get(enumType);
        if (definition == null) {
            // A class literal does not run the static initialiser that registers the type.
            try {
                Class.forName(enumType.getName(), true, enumType.getClassLoader());
            } catch (ClassNotFoundException e) {
                return null;
            }
            definition = DEFINITIONS.get(enumType);
        }
        return definition;
    }

    /**
     * Names and values of one enum type. Created as an anonymous subclass whose instance initialiser adds the
     * constants; {@link #add}, {@link #addValue} and {@link #addConstant} are synonyms.
     */
    public static class Definition {
        private final Class<?> enumType;
        private final Class<?> underlyingType;
        private final Map<String, Long> values = new LinkedHashMap<String, Long>();

        /**
         * @param enumType       the class holding the constants
         * @param underlyingType the boxed type of the constants, e.g. {@code Integer.class}
         */
        public Definition(Class<?> enumType, Class<?> underlyingType) {
            if (enumType == null) {
                throw new ArgumentException("enumType must not be null");
            }
            this.enumType = enumType;
            this.underlyingType = underlyingType;
        }

        public void add(String name, long value) {
            if (name == null) {
                throw new ArgumentException("name must not be null");
            }
            if (values.containsKey(name)) {
                throw new ArgumentException("Duplicate enum name '" + name + "' in " + enumType.getName());
            }
            values.put(name, Long.valueOf(value));
        }

        public void addValue(String name, long value) {
            add(name, value);
        }

        public void addConstant(String name, long value) {
            add(name, value);
        }

        public Class<?> getEnumType() {
            return enumType;
        }

        public Class<?> getUnderlyingType() {
            return underlyingType;
        }

        /** The first registered name with the value, or {@code null}. */
        public String getName(long value) {
            for (Map.Entry<String, Long> entry : values.entrySet()) {
                if (entry.getValue().longValue() == value) {
                    return entry.getKey();
                }
            }
            return null;
        }

        /** The value of the name (case-sensitive), or {@code null}. */
        public Long getValue(String name) {
            return values.get(name);
        }
    }

    /** A {@link Definition}; the name used by some enum types. */
    public static class Entries extends Definition {
        public Entries(Class<?> enumType, Class<?> underlyingType) {
            super(enumType, underlyingType);
        }
    }

    /** A {@link Definition}; the name used by some enum types. */
    public static class Descriptor extends Definition {
        public Descriptor(Class<?> enumType, Class<?> underlyingType) {
            super(enumType, underlyingType);
        }
    }

    /** A {@link Definition}; the name used by some enum types. */
    public static class SimpleEnum extends Definition {
        public SimpleEnum(Class<?> enumType, Class<?> underlyingType) {
            super(enumType, underlyingType);
        }
    }

    /** A {@link Definition}; the name used by some enum types. */
    public static class Registration extends Definition {
        public Registration(Class<?> enumType, Class<?> underlyingType) {
            super(enumType, underlyingType);
        }
    }
}
