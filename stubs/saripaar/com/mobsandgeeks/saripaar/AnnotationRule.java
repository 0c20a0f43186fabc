// Stand-in for Saripaar's AnnotationRule (not served by any registry): a rule configured by its
// annotation, whose messageResId (when set) or message is the error shown.
package com.mobsandgeeks.saripaar;

import android.content.Context;

import java.lang.annotation.Annotation;

public abstract class AnnotationRule<RULE_ANNOTATION extends Annotation, DATA_TYPE> extends Rule<DATA_TYPE> {

    protected final RULE_ANNOTATION mRuleAnnotation;

    protected AnnotationRule(RULE_ANNOTATION ruleAnnotation) {
        this.mRuleAnnotation = ruleAnnotation;
    }

    @Override
    public String getMessage(Context context) {
        try {
            int messageResId = (Integer) mRuleAnnotation.annotationType().getMethod("messageResId").invoke(mRuleAnnotation);
            if (messageResId != -1) return context.getString(messageResId);
            return (String) mRuleAnnotation.annotationType().getMethod("message").invoke(mRuleAnnotation);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
