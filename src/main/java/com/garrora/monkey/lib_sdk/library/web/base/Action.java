/*
 * Runtime-visible class annotation giving the action names under which HandleJsAction registers a
 * strategy class; empty names are skipped.
 */
package com.garrora.monkey.lib_sdk.library.web.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Action {
    String actionName() default "";

    /**
     * 旧action
     */
    String actionNameOld() default "";
}
