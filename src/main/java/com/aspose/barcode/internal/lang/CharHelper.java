package com.aspose.barcode.internal.lang;

/**
 * Alias of {@link CharUtils}.
 */
public class CharHelper extends CharUtils {
    protected CharHelper() {
    }
}
