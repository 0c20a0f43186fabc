/*
 * Inflates the registration layout and holds its views as fields, each looked up once by id under
 * the root. inflate builds the view tree, and the private constructor fills every field from it.
 * getRoot returns the tree's LinearLayout for the caller to attach.
 */
package core.auth.identity.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pribetix.android.R;

/** View binding of the registration layout: the e-mail step, then the password step. */
public final class RegistrationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextInputLayout phoneLayout;
    public final EditText etUserIdRegistration;
    public final Button primaryButton;
    public final TextInputLayout passwordLayout;
    public final EditText etPasswordRegistration;
    public final Button submitButton;
    public final View backButton;
    public final TextView descRegistration;
    public final TextView tvLogin;

    /**
     * Each field is found by id under the root; an id absent from the layout leaves that field
     * null.
     */
    private RegistrationBinding(LinearLayout root) {
        rootView = root;
        toolbar = root.findViewById(R.id.toolbar);
        phoneLayout = root.findViewById(R.id.phone_layout);
        etUserIdRegistration = root.findViewById(R.id.et_user_id_registration);
        primaryButton = root.findViewById(R.id.primary_button);
        passwordLayout = root.findViewById(R.id.password_layout);
        etPasswordRegistration = root.findViewById(R.id.et_password_registration);
        submitButton = root.findViewById(R.id.submit_button);
        backButton = root.findViewById(R.id.back_button);
        descRegistration = root.findViewById(R.id.desc_registration);
        tvLogin = root.findViewById(R.id.tv_login);
    }

    public static RegistrationBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller attaches the root.
        // The cast requires the layout's root to be a LinearLayout; otherwise it throws
        // ClassCastException.
        return new RegistrationBinding((LinearLayout) inflater.inflate(R.layout.registration, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
