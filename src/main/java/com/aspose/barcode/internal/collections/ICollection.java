package com.aspose.barcode.internal.collections;

/**
 * Finite collection of items (the .NET {@code ICollection<T>} contract); accepted by {@link GenericList#addRange}.
 *
 * @param <T> element type
 */
public interface ICollection<T> extends Enumerable<T> {
}
