package com.pribetix.android.v4.forgotpassword.view;

import rx.functions.Func1;

/** The field's text as a trimmed string. */
final class TextChangeMapper implements Func1<CharSequence, String> {
    static final TextChangeMapper INSTANCE = new TextChangeMapper();

    @Override
    public String call(CharSequence text) {
        return text.toString().trim();
    }
}
