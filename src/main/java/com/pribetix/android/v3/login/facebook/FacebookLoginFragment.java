package com.pribetix.android.v3.login.facebook;

import androidx.fragment.app.Fragment;

/**
 * The Facebook sign-in page that LandingScreenActivity.showFacebookLoginFragment places. Nothing in
 * the build places it (the v2 screens sign in through their Facebook buttons), so it has no content.
 */
public class FacebookLoginFragment extends Fragment {
}
