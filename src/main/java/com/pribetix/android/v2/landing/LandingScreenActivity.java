package com.pribetix.android.v2.landing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.pribetix.android.R;
import com.pribetix.android.v2.BaseActivity;
import com.pribetix.android.v2.login.LoginFragment;
import com.pribetix.android.v2.registration.RegistrationFragment;
import com.pribetix.android.v3.login.facebook.FacebookLoginFragment;
import com.pribetix.android.v3.login.google.GoogleLoginFragment;
import com.pribetix.android.v3.verification.ui.VerificationFragment;

/**
 * Entry screen for sign-in. It picks the first fragment from the intent action and keeps a
 * headless Google login fragment under the tag "GoogleLogin" for child fragments to look up.
 */
public class LandingScreenActivity extends BaseActivity {

    private SharedPreferences preferences;

    /**
     * onCreate matches the action ".OPEN_LOGIN" to start on LoginFragment.
     */
    public static Intent createOpenLoginIntent(Context context) {
        return new Intent(context, LandingScreenActivity.class).setAction(".OPEN_LOGIN");
    }

    public static void showLoginFragment(FragmentManager fragmentManager, int container) {
        fragmentManager.beginTransaction().b(container, new LoginFragment()).c();
    }

    public static void showVerificationFragment(FragmentManager fragmentManager, int container) {
        fragmentManager.beginTransaction().b(container, new VerificationFragment()).c();
    }

    public static void showRegistrationFragment(FragmentManager fragmentManager, int container) {
        fragmentManager.beginTransaction().b(container, new RegistrationFragment()).c();
    }

    /**
     * onCreate matches the action ".OPEN_REGISTRATION" to start on RegistrationFragment.
     */
    public static Intent createOpenRegistrationIntent(Context context) {
        return new Intent(context, LandingScreenActivity.class).setAction(".OPEN_REGISTRATION");
    }

    public static void showFacebookLoginFragment(FragmentManager fragmentManager, int container, Bundle parameters, String tag) {
        android.support.v4.app.Fragment facebookLoginFragment = new FacebookLoginFragment();
        facebookLoginFragment.setArguments(parameters);
        fragmentManager.beginTransaction().b(container, facebookLoginFragment, tag).c();
    }

    /**
     * The flag travels in the fragment's arguments under the key "showVerification".
     */
    public static void showVerificationFragmentWithFlag(FragmentManager fragmentManager, int container, boolean showVerification) {

        android.support.v4.app.Fragment verificationFragment = new VerificationFragment();
        Bundle parameters = new Bundle();
        parameters.putBoolean("showVerification", showVerification);
        verificationFragment.setArguments(parameters);

        fragmentManager.beginTransaction().b(container, verificationFragment).c();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_with_frame_layout);

        // After recreation the tagged fragment is already restored, so adding it again would leave
        // two. LandingScreenFragment and LoginFragment both find it by this tag.
        if (getSupportFragmentManager().findFragmentByTag("GoogleLogin") == null) {
            getSupportFragmentManager().beginTransaction().add(new GoogleLoginFragment(), "GoogleLogin").c();
        }


        Intent intent = getIntent();
        android.support.v4.app.Fragment fragment;
        Bundle parameters;
        // If there is no intent or no action, nothing below matches and the landing fragment is
        // shown.
        String action = "";
        if (getIntent() != null) {
            action = intent.getAction();
        }

        if (getIntent() != null) {
            parameters = getIntent().getExtras();
        } else {
            parameters = new Bundle();
        }

        if (".OPEN_LOGIN".equals(action)) {
            fragment = new LoginFragment();
        } else if (".OPEN_REGISTRATION".equals(action)) {
            fragment = new RegistrationFragment();
        } else {
            fragment = new LandingScreenFragment();
        }

        // The extras may be null, in which case the chosen fragment gets no arguments.
        fragment.setArguments(parameters);
        getSupportFragmentManager().beginTransaction().b(R.id.container, fragment).c();

        // Only the injector sets preferences, so it must run before the next line writes
        // ".openLandingScreen" as false.
        LandingScreenActivityInjector.inject(this);
        preferences.edit().putBoolean(".openLandingScreen", false).apply();

    }

    public final void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
