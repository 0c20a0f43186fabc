package com.pribetix.android.v2.base;

import androidx.fragment.app.Fragment;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.v2.di.ApplicationComponent;

/** Base for the v2 fragments: gives them the application component, as v2 BaseActivity does. */
public class BaseFragment extends Fragment {
    protected final ApplicationComponent component = VidioApplication.getInstance().getComponent();
}
