/*
 * Lists the four Codabar start and stop symbols A to D and converts between their names and values
 * through the EnumBase registry. Each value is the character code of its letter, so 65 is 'A'.
 * Both conversion methods report a bad input as IllegalArgumentException.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.lang.ArgumentException;
import com.aspose.barcode.internal.lang.EnumBase;
import com.aspose.barcode.internal.util.MathUtil;

/**
 * CodabarSymbol class
 */
public final class CodabarSymbol extends EnumBase {

    /**
     * CodabarSymbol values
     */
    public final static short A = 65;
    public final static short B = 66;
    public final static short C = 67;
    public final static short D = 68;

    static {
        // Registers each name with the same number as its constant, so the EnumBase name and value
        // lookups match the short fields.
        register(new EnumBase.Entries(CodabarSymbol.class, Short.class) {
            {
                add("A", 65L);
                add("B", 66L);
                add("C", 67L);
                add("D", 68L);
            }
        });
    }

    /**
     * The private constructor blocks instantiation, so only the static constants and methods are
     * used.
     */
    private CodabarSymbol() {
    }

    /**
     * Get codabar symbol name
     *
     * @param codabarSymbol The codabarSymbol for which to get name
     */
    public static String getCodabarSymbolName(short codabarSymbol) {
        // Checks the value first, so 66 returns "B" while 69 throws instead of returning an
        // unnamed result.
        if (isDefined(MathUtil.typeOf(CodabarSymbol.class), codabarSymbol)) {
            return EnumBase.getName(CodabarSymbol.class, codabarSymbol);
        } else {
            throw new IllegalArgumentException("Passed incorrect value \"" + codabarSymbol + "\"");
        }
    }

    /**
     * Get codabar symbol value
     *
     * @param codabarSymbol The codabarSymbol for which to get value
     */
    public static short getCodabarSymbolValue(String codabarSymbol) {
        try {
            return (short) EnumBase.getValue(CodabarSymbol.class, codabarSymbol);
        } catch (ArgumentException e) {
            // An unknown name such as "E" is reported with the input it was given.
            throw new IllegalArgumentException("Passed incorrect value \"" + codabarSymbol + "\"");
        } catch (Exception ex) {
            // Any other failure keeps only its message.
            throw new IllegalArgumentException(ex.getMessage());
        }
    }
}
