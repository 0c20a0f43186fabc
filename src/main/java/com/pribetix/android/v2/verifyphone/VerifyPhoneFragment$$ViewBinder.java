/*
 * Looks up the four views of the verification form in the inflated layout and writes them into the
 * fragment's package-private fields. unbind clears them again. findRequiredView fails, using the
 * given field description, when an id is missing. castView converts the found view to the field's
 * declared type.
 */
package com.pribetix.android.v2.verifyphone;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class VerifyPhoneFragment$$ViewBinder<T extends VerifyPhoneFragment>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The resend and verify buttons are declared as plain View, so a direct cast is enough
        // here.
        view = finder.findRequiredView(source, R.id.button_resend_code, "field 'resendButton'");
        target.resendButton = (View) view;
        view = finder.findRequiredView(source, R.id.form_verification_code, "field 'verificationCode'");
        target.verificationCode = finder.castView(view, R.id.form_verification_code,
            "field 'verificationCode'");
        view = finder.findRequiredView(source, R.id.button_verify, "field 'verifyButton'");
        target.verifyButton = (View) view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    /**
     * Clearing the fields keeps the fragment from holding on to views it no longer shows.
     */
    @Override
    public void unbind(T target) {
        target.resendButton = null;
        target.verificationCode = null;
        target.verifyButton = null;
        target.toolbar = null;
    }
}
