package com.jalrorix.commonlib.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method that handles the web page's bridge command {@link #command()}; the reply goes to {@link #callback()}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSCommand {
    String command();

    String callback() default "";
}
