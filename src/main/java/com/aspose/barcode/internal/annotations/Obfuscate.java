package com.aspose.barcode.internal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type with its obfuscation setting.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Obfuscate {
    /** Whether obfuscation is enabled for the annotated type. */
    boolean enabled() default true;
}
