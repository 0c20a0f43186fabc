// Stand-in for Saripaar's PatternRule (not served by any registry).
package com.mobsandgeeks.saripaar.rule;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.mobsandgeeks.saripaar.annotation.Pattern;

public class PatternRule extends AnnotationRule<Pattern, String> {

    protected PatternRule(Pattern pattern) {
        super(pattern);
    }

    @Override
    public boolean isValid(String text) {
        int flags = mRuleAnnotation.caseSensitive() ? 0 : java.util.regex.Pattern.CASE_INSENSITIVE;
        return java.util.regex.Pattern.compile(mRuleAnnotation.regex(), flags).matcher(text).matches();
    }
}
