/*
 * Accepts an optional leading plus followed only by digits, so "+6281" passes and "0812 34" fails.
 */
package com.pribetix.android.util.validation;

import com.mobsandgeeks.saripaar.AnnotationRule;

public class PhoneNumberRule extends AnnotationRule<PhoneNumber, String> {

	protected PhoneNumberRule(PhoneNumber phoneNumberAnnotation) {
		super(phoneNumberAnnotation);
	}

	@Override
	public boolean isValid(String value) {
		// Trimming runs before both checks, so a value of only spaces counts as empty.
		if (mRuleAnnotation.shouldTrim()) {
			value = value.trim();
		}
		return (mRuleAnnotation.optional()
				&& value.isEmpty()) || value.matches("^\\+?[0-9]+$");
	}
}
