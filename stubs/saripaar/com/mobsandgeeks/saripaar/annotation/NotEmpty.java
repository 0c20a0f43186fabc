// Stand-in for Saripaar's @NotEmpty (not served by any registry): the text must not be empty
// (with trim, not only whitespace).
package com.mobsandgeeks.saripaar.annotation;

import com.mobsandgeeks.saripaar.rule.NotEmptyRule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidateUsing(NotEmptyRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotEmpty {
    boolean trim() default false;

    int messageResId() default -1;

    String message() default "This field is required";
}
