// Stand-in for Saripaar's Rule (not served by any registry): a check of one value and its message.
package com.mobsandgeeks.saripaar;

import android.content.Context;

public abstract class Rule<VALIDATABLE> {

    public abstract boolean isValid(VALIDATABLE validatable);

    public abstract String getMessage(Context context);
}
