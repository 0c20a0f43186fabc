/*
 * Hosts the sign-in flow in one container: the intent's action picks whether the sign-in page, the
 * registration page or the landing page shows first, and the static helpers let those pages swap
 * one another in the same container or end the activity. onCreate adds a view-less Google sign-in
 * fragment under the tag GoogleLogin before the first page, and the landing and sign-in pages look
 * it up by that tag when their views are built. Injection must run before the preferences write,
 * since preferences is only set through setPreferences.
 */
package com.pribetix.android.v2.landing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.pribetix.android.R;
import com.pribetix.android.v2.BaseActivity;
import com.pribetix.android.v2.login.LoginFragment;
import com.pribetix.android.v2.registration.RegistrationFragment;
import com.pribetix.android.v3.login.facebook.FacebookLoginFragment;
import com.pribetix.android.v3.login.google.GoogleLoginFragment;
import com.pribetix.android.v3.verification.ui.VerificationFragment;

public class LandingScreenActivity extends BaseActivity {

    /**
     * Set only through setPreferences; onCreate writes the .openLandingScreen flag to it on every
     * creation.
     */
    private SharedPreferences preferences;

    /**
     * The action .OPEN_LOGIN is matched in onCreate and makes LoginFragment the first page shown.
     */
    public static Intent createOpenLoginIntent(Context context) {
        return new Intent(context, LandingScreenActivity.class).setAction(".OPEN_LOGIN");
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LandingScreenActivity.class);
    }

    /** Ends the sign-in after a sign-in on the page in container (its result is already set). */
    public static void finishAfterLogin(FragmentManager fragmentManager, int container) {
        // A page must be in container; the activity hosting that page is finished, so its caller
        // receives whatever result the page set before.
        fragmentManager.findFragmentById(container).requireActivity().finish();
    }

    /** Ends the sign-in after a registration and its sign-in (the result is already set). */
    public static void finishAfterRegistration(FragmentManager fragmentManager, int container) {
        finishAfterLogin(fragmentManager, container);
    }

    /**
     * The page shown is removed first: its Facebook button gives up the activity's one Facebook
     * result key before the new page's button takes it.
     */
    public static void showLoginFragment(FragmentManager fragmentManager, int container) {
        // commitNow runs the removal at once, so it has ended before the replace below is even
        // queued; container must hold a page, since the removal is given what findFragmentById
        // returns.
        fragmentManager.beginTransaction().remove(fragmentManager.findFragmentById(container)).commitNow();
        fragmentManager.beginTransaction().replace(container, new LoginFragment()).commit();
    }

    public static void showVerificationFragment(FragmentManager fragmentManager, int container) {
        fragmentManager.beginTransaction().replace(container, new VerificationFragment()).commit();
    }

    /** Removes the page shown first, as showLoginFragment does. */
    public static void showRegistrationFragment(FragmentManager fragmentManager, int container) {
        fragmentManager.beginTransaction().remove(fragmentManager.findFragmentById(container)).commitNow();
        fragmentManager.beginTransaction().replace(container, new RegistrationFragment()).commit();
    }

    /**
     * The action .OPEN_REGISTRATION is matched in onCreate and makes RegistrationFragment the
     * first page shown.
     */
    public static Intent createOpenRegistrationIntent(Context context) {
        return new Intent(context, LandingScreenActivity.class).setAction(".OPEN_REGISTRATION");
    }

    /**
     * The page is added under tag, so it can be found again with findFragmentByTag, and parameters
     * become its arguments as given.
     */
    public static void showFacebookLoginFragment(FragmentManager fragmentManager, int container, Bundle parameters, String tag) {
        androidx.fragment.app.Fragment facebookLoginFragment = new FacebookLoginFragment();
        facebookLoginFragment.setArguments(parameters);
        fragmentManager.beginTransaction().replace(container, facebookLoginFragment, tag).commit();
    }

    public static void showVerificationFragmentWithFlag(FragmentManager fragmentManager, int container, boolean showVerification) {

        androidx.fragment.app.Fragment verificationFragment = new VerificationFragment();
        Bundle parameters = new Bundle();
        // The flag travels as the new page's boolean argument under the key showVerification.
        parameters.putBoolean("showVerification", showVerification);
        verificationFragment.setArguments(parameters);

        fragmentManager.beginTransaction().replace(container, verificationFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_with_frame_layout);

        // After recreation the fragment manager has already restored the Google fragment added
        // before, so it is found here and not added a second time.
        if (getSupportFragmentManager().findFragmentByTag("GoogleLogin") == null) {
            // Committed before the first page's transaction, and transactions run in commit order,
            // so this fragment is in place when that page looks it up in onViewCreated.
            getSupportFragmentManager().beginTransaction().add(new GoogleLoginFragment(), "GoogleLogin").commit();
        }


        Intent intent = getIntent();
        androidx.fragment.app.Fragment fragment;
        Bundle parameters;
        String action = "";
        if (getIntent() != null) {
            action = intent.getAction();
        }

        if (getIntent() != null) {
            // The first page receives the launching intent's extras as its arguments.
            parameters = getIntent().getExtras();
        } else {
            parameters = new Bundle();
        }

        // Any other action, including none, falls through to LandingScreenFragment.
        if (".OPEN_LOGIN".equals(action)) {
            fragment = new LoginFragment();
        } else if (".OPEN_REGISTRATION".equals(action)) {
            fragment = new RegistrationFragment();
        } else {
            fragment = new LandingScreenFragment();
        }

        fragment.setArguments(parameters);
        // On recreation the fragment manager restores the page that was shown, so replacing it
        // again would drop its state; the page built above then stays unused.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }

        LandingScreenActivityInjector.inject(this);
        // Needs preferences set by the injection just above; false is stored under
        // .openLandingScreen each time the activity is created.
        preferences.edit().putBoolean(".openLandingScreen", false).apply();

    }

    public final void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
