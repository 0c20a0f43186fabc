package com.pribetix.android.v2.base;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.mobsandgeeks.saripaar.ValidationError;
import com.pribetix.android.VidioApplication;
import com.pribetix.android.v2.di.ApplicationComponent;

import java.util.List;

/**
 * Base for the v2 fragments (also named v2.ui.BaseFragment): gives them the application component,
 * as v2 BaseActivity does, and shows a form's validation errors on its fields.
 */
public class BaseFragment extends Fragment {
    protected final ApplicationComponent component = VidioApplication.getInstance().getComponent();

    protected void showValidationErrors(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            if (error.getView() instanceof EditText) {
                ((EditText) error.getView()).setError(error.getCollatedErrorMessage(getActivity()));
            }
        }
    }
}
