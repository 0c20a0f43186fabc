package com.pribetix.android.v3.recorder;

import androidx.fragment.app.Fragment;

/** The home tab's page under the record button (HomeActivity shows it on its home tab). */
public class RecorderFragment extends Fragment {
}
