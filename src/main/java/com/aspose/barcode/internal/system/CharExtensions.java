/*
 * Adds no members; the CharUtils statics are reachable through this class name.
 */
package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.lang.CharUtils;

/**
 * Alias of {@link CharUtils}.
 */
public class CharExtensions extends CharUtils {
    protected CharExtensions() {
    }
}
