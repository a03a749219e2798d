/*
 * Adds nothing to Dictionary, so add still rejects a duplicate key.
 */
package com.aspose.barcode.internal.collections;

/**
 * Same as {@link Dictionary}.
 */
public class LookupTable<K, V> extends Dictionary<K, V> {
    private static final long serialVersionUID = 1L;

    public LookupTable() {
        super();
    }
}
