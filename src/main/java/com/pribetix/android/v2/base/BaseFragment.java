package com.pribetix.android.v2.base;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mobsandgeeks.saripaar.ValidationError;

import java.util.List;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.v2.di.ApplicationComponent;

/** Base for the v2 fragments: gives them the application component, as v2 BaseActivity does. */
public class BaseFragment extends Fragment {
    protected final ApplicationComponent component = VidioApplication.getInstance().getComponent();

    // [watch]: shows each failed form field's message on the field
    protected void showValidationErrors(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            ((TextView) error.getView()).setError(error.getCollatedErrorMessage(getContext()));
        }
    }
}
