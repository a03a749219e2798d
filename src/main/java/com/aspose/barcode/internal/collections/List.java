package com.aspose.barcode.internal.collections;

/**
 * The .NET {@code List<T>} as used by the region detector; the same as {@link GenericList}.
 *
 * @param <T> element type
 */
public class List<T> extends GenericList<T> {
    private static final long serialVersionUID = 1L;

    public List() {
        super();
    }
}
