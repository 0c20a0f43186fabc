/*
 * Accepts either an email address or a username made only of letters, digits, hyphens, underscores
 * and dots.
 */
package com.pribetix.android.util.validation;

import com.mobsandgeeks.saripaar.AnnotationRule;

import org.apache.commons.validator.routines.EmailValidator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UsernameOrEmailRule extends AnnotationRule<UsernameOrEmail, String> {

	protected UsernameOrEmailRule(UsernameOrEmail usernameOrEmailAnnotation) {
		super(usernameOrEmailAnnotation);
	}

	@Override
	public boolean isValid(String value) {
		// getInstance(false) rejects addresses on local-only domains; a valid address passes
		// before any trimming.
		if (EmailValidator.getInstance(false).isValid(value)) {
			return true;
		}

        /* username */
		if (mRuleAnnotation.shouldTrimUsername()) {
			value = value.trim();
		}

		// The anchors make find() succeed only when the whole value matches, so "a.b_c" passes and
		// "a b" fails.
		String regex = "^[a-z0-9\\-_\\.]+$";
		Pattern noWhitespace = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher matcher = noWhitespace.matcher(value);
		if (matcher.find()) {
			return true;
		}

		return false;
	}
}
