package com.aspose.barcode.internal.linear;

/**
 * A character of a decode table: its text and its value (index in the table).
 */
class PatternInfo {
    final String data;
    final int value;

    PatternInfo(String data, int value) {
        this.data = data;
        this.value = value;
    }
}
