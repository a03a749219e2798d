package com.aspose.barcode.internal.dr;

import java.util.Stack;

/**
 * Last-in, first-out stack of objects.
 */
public class ObjectStack extends Stack<Object> {
    private static final long serialVersionUID = 1L;

    public ObjectStack() {
        super();
    }
}
