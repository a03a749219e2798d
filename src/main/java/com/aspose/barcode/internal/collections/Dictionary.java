package com.aspose.barcode.internal.collections;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hash map with the members of the .NET {@code Dictionary<TKey,TValue>}; iterates in insertion order.
 * <p>{@link #get} returns null for a missing key (Java semantics).</p>
 *
 * @param <K> key type
 * @param <V> value type
 */
public class Dictionary<K, V> extends LinkedHashMap<K, V> {
    private static final long serialVersionUID = 1L;

    public Dictionary() {
        super();
    }

    /**
     * Adds a new entry.
     *
     * @throws IllegalArgumentException if an entry with the same key already exists
     */
    public void add(K key, V value) {
        if (containsKey(key))
            throw new IllegalArgumentException("An item with the same key has already been added.");
        put(key, value);
    }

    /**
     * Adds or replaces the entry for the key (the .NET indexer setter).
     */
    public void set(K key, V value) {
        put(key, value);
    }

    /**
     * Looks up a key.
     *
     * @param value out parameter: {@code value[0]} receives the value, or null if the key is missing
     * @return true if the key was found
     */
    public boolean tryGetValue(K key, V[] value) {
        if (containsKey(key)) {
            value[0] = get(key);
            return true;
        }
        value[0] = null;
        return false;
    }

    /**
     * @return a live view of the values, in iteration order
     */
    public Enumerable<V> getValues() {
        return () -> values().iterator();
    }

    /**
     * @return an iterator over the entries as key/value pairs
     */
    public Iterator<KeyValuePair<K, V>> getEnumerator() {
        final Iterator<Map.Entry<K, V>> entries = entrySet().iterator();
        return new Iterator<KeyValuePair<K, V>>() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public KeyValuePair<K, V> next() {
                Map.Entry<K, V> entry = entries.next();
                return new KeyValuePair<K, V>(entry.getKey(), entry.getValue());
            }

            @Override
            public void remove() {
                entries.remove();
            }
        };
    }

    /**
     * Same as {@link #getEnumerator()}.
     */
    public Iterator<KeyValuePair<K, V>> entryIterator() {
        return getEnumerator();
    }
}
