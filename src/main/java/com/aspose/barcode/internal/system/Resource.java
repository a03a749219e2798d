package com.aspose.barcode.internal.system;

/**
 * A tracked resource that is released by {@link #dispose()}.
 */
public interface Resource extends Disposable {
}
