// Stand-in for Saripaar's EmailRule (not served by any registry), checking with Commons Validator
// as Saripaar does.
package com.mobsandgeeks.saripaar.rule;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.mobsandgeeks.saripaar.annotation.Email;

import org.apache.commons.validator.routines.EmailValidator;

public class EmailRule extends AnnotationRule<Email, String> {

    protected EmailRule(Email email) {
        super(email);
    }

    @Override
    public boolean isValid(String email) {
        return EmailValidator.getInstance(mRuleAnnotation.allowLocal()).isValid(email);
    }
}
