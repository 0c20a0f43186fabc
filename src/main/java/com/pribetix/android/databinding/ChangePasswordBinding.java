/*
 * The constructor looks each view up once from the root that inflate builds without a parent, and
 * keeps them in public final fields for the binding's life.
 */
package com.pribetix.android.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pribetix.android.R;

/** View binding of change_password: three password fields, each in a layout that shows its error. */
public final class ChangePasswordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final EditText currentPassword;
    public final TextInputLayout currentPasswordError;
    public final EditText newPassword;
    public final TextInputLayout newPasswordError;
    public final EditText passwordConfirmation;
    public final TextInputLayout confirmationError;
    public final Button submitButton;

    /**
     * These lookups have no null check. An id absent from the layout leaves its field null, and
     * the error surfaces only when that field is used. A view of another class throws
     * ClassCastException on assignment.
     */
    private ChangePasswordBinding(LinearLayout root) {
        rootView = root;
        toolbar = root.findViewById(R.id.toolbar);
        currentPassword = root.findViewById(R.id.current_password);
        currentPasswordError = root.findViewById(R.id.current_password_error);
        newPassword = root.findViewById(R.id.new_password);
        newPasswordError = root.findViewById(R.id.new_password_error);
        passwordConfirmation = root.findViewById(R.id.password_confirmation);
        confirmationError = root.findViewById(R.id.confirmation_error);
        submitButton = root.findViewById(R.id.submit_button);
    }

    public static ChangePasswordBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException unless the layout's root is a LinearLayout. With no
        // parent given, the root's layout_ attributes produce no layout params.
        return new ChangePasswordBinding((LinearLayout) inflater.inflate(R.layout.change_password, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
