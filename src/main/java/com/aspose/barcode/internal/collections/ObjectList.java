package com.aspose.barcode.internal.collections;

/**
 * List of objects; mostly used raw (elements are {@code Object}).
 *
 * @param <T> element type
 */
public class ObjectList<T> extends GenericList<T> {
    private static final long serialVersionUID = 1L;

    public ObjectList() {
        super();
    }
}
