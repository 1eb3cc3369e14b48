/*
 * Declares a marker annotation, kept at runtime and nested in an interface, that applies to fields
 * and types.
 */
package com.norlatix.common.decorator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface AutoSave {

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD, ElementType.TYPE} )
    @interface AutoSavable { }
}
