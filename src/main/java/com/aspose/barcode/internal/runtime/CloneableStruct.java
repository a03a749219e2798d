package com.aspose.barcode.internal.runtime;

/**
 * Base of value types ported from .NET structs: {@link #Clone()} makes a copy, {@link #CloneTo(Object)} copies
 * this value into an existing instance.
 */
public abstract class CloneableStruct implements Cloneable {

    protected CloneableStruct() {
    }

    /** Returns a copy of this value. */
    public abstract Object Clone();

    /** Copies this value into {@code target}, which must be of the same type. */
    public abstract void CloneTo(Object target);

    @Override
    public Object clone() {
        return Clone();
    }
}
