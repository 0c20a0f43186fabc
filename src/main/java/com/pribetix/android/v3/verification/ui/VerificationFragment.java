package com.pribetix.android.v3.verification.ui;

import androidx.fragment.app.Fragment;

/**
 * The account verification page that LandingScreenActivity.showVerificationFragment* places.
 * Nothing in the build places it, so it has no content.
 */
public class VerificationFragment extends Fragment {
}
