// Stand-in for the Component router's marker of generated classes (runtime not served).
package com.xiaojinzi.component.anno.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ComponentGeneratedAnno {
}
