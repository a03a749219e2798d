/*
 * Adds nothing to Dictionary; every lookup, insert and iteration behaves as there.
 */
package com.aspose.barcode.internal.collections;

/**
 * Same as {@link Dictionary}.
 */
public class HashDictionary<K, V> extends Dictionary<K, V> {
    private static final long serialVersionUID = 1L;

    public HashDictionary() {
        super();
    }
}
