package com.aspose.barcode;

/**
 * Symbology encode type: the type of every {@link EncodeTypes} constant.
 * Instances are created only by {@link EncodeTypes}, so each symbology has exactly one instance.
 */
public class SymbologyEncodeType extends BaseEncodeType {

    SymbologyEncodeType(short typeIndex, String typeName, BarcodeClassifications classification) {
        super(typeIndex, typeName, classification);
    }
}
