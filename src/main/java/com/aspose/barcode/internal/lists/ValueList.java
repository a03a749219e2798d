package com.aspose.barcode.internal.lists;

import com.aspose.barcode.internal.collections.GenericList;

/**
 * List of boxed values (elements are {@code Object}).
 */
public class ValueList extends GenericList<Object> {
    private static final long serialVersionUID = 1L;

    public ValueList() {
        super();
    }
}
