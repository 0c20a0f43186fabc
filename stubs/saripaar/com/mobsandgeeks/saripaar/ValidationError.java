// Stand-in for Saripaar (com.mobsandgeeks:android-saripaar), which no registry here serves:
// one failed field and the message of the rule it broke.
package com.mobsandgeeks.saripaar;

import android.content.Context;
import android.view.View;

public class ValidationError {
    private final View view;
    private final int messageResId;

    ValidationError(View view, int messageResId) {
        this.view = view;
        this.messageResId = messageResId;
    }

    public View getView() {
        return view;
    }

    public String getCollatedErrorMessage(Context context) {
        return context.getString(messageResId);
    }
}
