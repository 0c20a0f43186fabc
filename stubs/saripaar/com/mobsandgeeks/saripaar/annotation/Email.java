// Stand-in for Saripaar's @Email (not served by any registry): the text must be an e-mail address.
package com.mobsandgeeks.saripaar.annotation;

import com.mobsandgeeks.saripaar.rule.EmailRule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidateUsing(EmailRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Email {
    boolean allowLocal() default false;

    int messageResId() default -1;

    String message() default "Invalid email";
}
