/*
 * Integer codes for four character-set kinds, registered with EnumBase under display names so each
 * code maps to a name.
 */
package com.aspose.barcode.internal.x;

import com.aspose.barcode.internal.lang.EnumBase;

final class CharSetType extends EnumBase {
    public static final int LOWER_ALPHA = 0;
    public static final int UPPER_ALPHA = 3;
    public static final int PUNCTUATION = 2;
    public static final int MIXED = 1;

    private CharSetType() {

    }

    static
	{
        register(new EnumBase.SimpleEnum(CharSetType.class, Integer .class)
		{

            {
                // Registered in numeric order, each value matching its like-named constant; for
                // example, Mixed is 1.
                addValue("LowerAlpha_CharSet", 0L);
                addValue("Mixed_CharSet", 1L);
                addValue("Punctuation_CharSet", 2L);
                addValue("UpperAlpha_CharSet", 3L);
            }

        });
    }
}
