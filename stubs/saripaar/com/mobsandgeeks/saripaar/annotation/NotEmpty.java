// Stand-in for Saripaar (com.mobsandgeeks:android-saripaar), which no registry here serves:
// the @NotEmpty rule, with the members the app uses.
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The annotated text field must not be empty (with trim, not only whitespace). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotEmpty {
    boolean trim() default false;

    int messageResId() default -1;
}
