package com.aspose.barcode.internal.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the case labels of a C# {@code switch} on strings to their positions, so that the switch can be
 * written as a Java {@code switch} on {@link #indexOf(String)}.
 */
public class StringSwitchMap {
    private final Map<String, Integer> indexes;

    /** @param labels the case labels; label i gets index i (the first occurrence wins for duplicates) */
    public StringSwitchMap(String... labels) {
        indexes = new HashMap<String, Integer>(labels.length * 2);
        for (int i = 0; i < labels.length; i++) {
            if (!indexes.containsKey(labels[i])) {
                indexes.put(labels[i], Integer.valueOf(i));
            }
        }
    }

    /** The index of {@code value} among the labels, or -1 (the default branch) if it is not one of them. */
    public int indexOf(String value) {
        Integer index = indexes.get(value);
        return index == null ? -1 : index.intValue();
    }
}
