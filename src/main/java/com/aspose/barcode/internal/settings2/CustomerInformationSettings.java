/*
 * Adds one option to the base settings, a CustomerInformationInterpretingType, which stays null
 * until setInterpretingType is called.
 */
package com.aspose.barcode.internal.settings2;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;

public class CustomerInformationSettings extends BaseBarcodeSettings {
    private CustomerInformationInterpretingType interpretingType;

    public CustomerInformationInterpretingType getInterpretingType() {
        return interpretingType;
    }

    public void setInterpretingType(CustomerInformationInterpretingType value) {
        interpretingType = value;
    }
}
