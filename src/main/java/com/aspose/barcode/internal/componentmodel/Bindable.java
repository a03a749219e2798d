package com.aspose.barcode.internal.componentmodel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a property accessor as bindable (.NET {@code BindableAttribute}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Bindable {
    /** Whether the property is typically used for binding. */
    boolean value();
}
