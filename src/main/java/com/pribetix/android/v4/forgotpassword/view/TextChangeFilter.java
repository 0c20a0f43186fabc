/*
 * Stateless, so one shared INSTANCE serves every use; text made only of spaces is not empty and
 * passes.
 */
package com.pribetix.android.v4.forgotpassword.view;

import rx.functions.Func1;

/** An empty field is not checked. */
final class TextChangeFilter implements Func1<String, Boolean> {
    static final TextChangeFilter INSTANCE = new TextChangeFilter();

    @Override
    public Boolean call(String text) {
        return !text.isEmpty();
    }
}
