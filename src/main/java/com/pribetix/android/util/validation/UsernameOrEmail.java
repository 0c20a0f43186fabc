package com.pribetix.android.util.validation;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field annotation checked by UsernameOrEmailRule: an e-mail address or a username.
 * shouldTrimUsername strips surrounding whitespace before the username check.
 */
@ValidateUsing(com.pribetix.android.util.validation.UsernameOrEmailRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface UsernameOrEmail {

	String message() default "Invalid username or email";

	int messageResId() default -1;

	boolean shouldTrimUsername() default false;
}
