package com.aspose.barcode.internal.collections;

/**
 * List of items; base class of several symbol and transform tables.
 *
 * @param <T> element type
 */
public class ItemList<T> extends GenericList<T> {
    private static final long serialVersionUID = 1L;

    public ItemList() {
        super();
    }
}
