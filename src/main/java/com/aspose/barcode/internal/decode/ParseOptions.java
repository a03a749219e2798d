/*
 * A plain mutable holder whose public fields callers set directly; checksum validation starts at
 * DEFAULT and customer-information interpreting at C_TABLE.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.reader.Cancellable;

/**
 * The reader's settings as the postal decoder and the customer-information parser read them.
 */
public class ParseOptions {
    public boolean allowShortResults;
    public ChecksumValidation checksumValidation = ChecksumValidation.DEFAULT;
    public CustomerInformationInterpretingType customerInfoType = CustomerInformationInterpretingType.C_TABLE;
    public BaseDecodeType decodeTypes;
    /**
     * Null until a caller sets it, like decodeTypes; allowShortResults starts false.
     */
    public Cancellable interruptMonitor;
}
