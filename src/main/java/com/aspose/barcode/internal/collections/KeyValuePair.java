/*
 * Holds one key and one value, set once at construction and compared by both parts; Dictionary's
 * entry iterator hands out entries in this form.
 */
package com.aspose.barcode.internal.collections;

import java.util.Objects;

/**
 * Immutable key/value pair (the .NET {@code KeyValuePair<TKey,TValue>}).
 *
 * @param <K> key type
 * @param <V> value type
 */
public class KeyValuePair<K, V> {
    private final K key;
    private final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof KeyValuePair))
            return false;
        KeyValuePair<?, ?> other = (KeyValuePair<?, ?>) obj;
        // Objects.equals lets a null key or value match only another null.
        return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // Mixes both hashes so that equal pairs hash alike; a null part adds 0.
        return Objects.hashCode(key) * 31 + Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "[" + key + ", " + value + "]";
    }
}
