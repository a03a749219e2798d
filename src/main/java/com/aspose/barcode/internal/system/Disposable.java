package com.aspose.barcode.internal.system;

/**
 * An object that holds resources which must be released explicitly (.NET {@code IDisposable}).
 */
public interface Disposable {
    /** Releases the resources held by this object. */
    void dispose();
}
