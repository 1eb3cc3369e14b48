// Stand-in for the Component router's service annotation (runtime not served): marks a class as
// the implementation of the given service interfaces, which the generated tables register.
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceAnno {
    Class<?>[] value();

    boolean singleTon() default true;
}
