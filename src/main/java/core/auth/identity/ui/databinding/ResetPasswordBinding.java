/*
 * Inflates the reset-password layout and keeps its toolbar, e-mail field with its layout, and
 * submit button as fields filled once in the private constructor.
 */
package core.auth.identity.ui.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pribetix.android.R;

/** View binding of the reset-password layout. */
public final class ResetPasswordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextInputLayout emailLayout;
    public final EditText etEmail;
    public final Button submitButton;

    private ResetPasswordBinding(LinearLayout root) {
        rootView = root;
        toolbar = root.findViewById(R.id.toolbar);
        // An id missing from the layout leaves its field null, since findViewById then finds
        // nothing.
        emailLayout = root.findViewById(R.id.email_layout);
        etEmail = root.findViewById(R.id.et_email);
        submitButton = root.findViewById(R.id.submit_button);
    }

    public static ResetPasswordBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller attaches getRoot.
        // A root other than LinearLayout fails the cast.
        return new ResetPasswordBinding((LinearLayout) inflater.inflate(R.layout.reset_password, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
