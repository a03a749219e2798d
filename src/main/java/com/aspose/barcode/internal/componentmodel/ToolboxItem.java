package com.aspose.barcode.internal.componentmodel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a component as a toolbox item (.NET {@code ToolboxItemAttribute}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ToolboxItem {
    /** Whether the type is shown as a toolbox item. */
    boolean value();
}
