package com.aspose.barcode.internal.linear;

import java.util.List;

/**
 * What a scan looks for: the decode tables of the characters.
 */
class ScanParameters {
    final List<DecodeTable> tables;

    ScanParameters(List<DecodeTable> tables) {
        // The list is kept as given, so later changes by the caller show through.
        this.tables = tables;
    }
}
