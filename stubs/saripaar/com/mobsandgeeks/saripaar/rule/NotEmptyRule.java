// Stand-in for Saripaar's NotEmptyRule (not served by any registry).
package com.mobsandgeeks.saripaar.rule;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

public class NotEmptyRule extends AnnotationRule<NotEmpty, String> {

    protected NotEmptyRule(NotEmpty notEmpty) {
        super(notEmpty);
    }

    @Override
    public boolean isValid(String text) {
        return !(mRuleAnnotation.trim() ? text.trim() : text).isEmpty();
    }
}
