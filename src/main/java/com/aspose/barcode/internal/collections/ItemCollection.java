package com.aspose.barcode.internal.collections;

/**
 * Collection of items that can be appended to another list with {@link GenericList#addRange}.
 *
 * @param <T> element type
 */
public interface ItemCollection<T> extends Enumerable<T> {
}
