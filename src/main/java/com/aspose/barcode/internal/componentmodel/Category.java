package com.aspose.barcode.internal.componentmodel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Groups a property accessor under a named category (.NET {@code CategoryAttribute}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Category {
    /** Name of the category, e.g. {@code "BarCode1D"}. */
    String value();
}
