/*
 * Checks that Unit converts a length between millimetres, inches and pixels as its resolution
 * changes, and that an attached PositiveValidator rejects a bad pixel value with a fixed message.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.internal.validation.PositiveValidator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class UnitTest {
    @Test
    public void millimetresConvertToPixelsAtTheResolution() {
        Unit unit = new Unit(25.4f, GraphicsUnit.MILLIMETER);
        // 25.4 mm is one inch, so 96 pixels shows the starting resolution is 96 dpi.
        assertEquals(96f, unit.getPixels(), 0.01f);
        unit.updateResolution(300);
        // Only the pixel count follows the new resolution; the inch length and the "25.4mm" text
        // keep the value as first given.
        assertEquals(300f, unit.getPixels(), 0.01f);
        assertEquals(1f, unit.getInches(), 0.001f);
        assertEquals("25.4mm", unit.toString());
    }

    @Test
    public void positiveValidatorRefusesANonPositiveValue() {
        Unit xDimension = new Unit(2, GraphicsUnit.PIXEL);
        xDimension.setValidator(new PositiveValidator("XDimension"));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> xDimension.setPixels(-1));
        assertEquals("XDimension cannot be less than or equal to 0.", e.getMessage());
        // The refused write leaves the earlier value of 2 pixels in place.
        assertEquals(2f, xDimension.getPixels(), 0f);
    }
}
