/*
 * A field annotation that Saripaar checks with PhoneNumberRule. It is kept at runtime so the
 * validator can read its values by reflection.
 */
package com.pribetix.android.util.validation;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidateUsing(com.pribetix.android.util.validation.PhoneNumberRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PhoneNumber {

	String message() default "This field is required";

	int messageResId() default -1;

	int sequence() default -1;

	boolean shouldTrim() default false;

	/**
	 * When true, an empty value passes PhoneNumberRule.
	 */
	boolean optional() default false;

	boolean allowLocal() default false;
}
