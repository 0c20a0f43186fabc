// Stand-in for Saripaar's ValidationError (not served by any registry): a view and the rules it failed.
package com.mobsandgeeks.saripaar;

import android.content.Context;
import android.view.View;

import java.util.List;

public class ValidationError {
    private final View view;
    private final List<Rule> failedRules;

    public ValidationError(View view, List<Rule> failedRules) {
        this.view = view;
        this.failedRules = failedRules;
    }

    public View getView() {
        return view;
    }

    /** The messages of the failed rules, one a line. */
    public String getCollatedErrorMessage(Context context) {
        StringBuilder messages = new StringBuilder();
        for (Rule rule : failedRules) {
            if (messages.length() > 0) messages.append('\n');
            messages.append(rule.getMessage(context));
        }
        return messages.toString();
    }
}
