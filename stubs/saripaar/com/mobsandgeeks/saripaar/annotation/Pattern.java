// Stand-in for Saripaar's @Pattern (not served by any registry): the text must match the regex.
package com.mobsandgeeks.saripaar.annotation;

import com.mobsandgeeks.saripaar.rule.PatternRule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidateUsing(PatternRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Pattern {
    String regex();

    boolean caseSensitive() default true;

    int messageResId() default -1;

    String message() default "Invalid format";
}
