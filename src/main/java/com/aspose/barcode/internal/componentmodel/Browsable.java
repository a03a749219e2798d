package com.aspose.barcode.internal.componentmodel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a property accessor as visible in a property browser (.NET {@code BrowsableAttribute}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Browsable {
    /** Whether the property is shown in a property browser. */
    boolean value();
}
