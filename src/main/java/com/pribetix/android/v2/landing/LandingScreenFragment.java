/*
 * Shows the landing page, from which the user opens sign-up or sign-in, skips, or signs in with
 * Facebook or Google. Clicks go to the static helpers, which track the click and then have
 * LandingScreenActivity swap this page or end the activity. Facebook results arrive through
 * callbackManager, fed by onActivityResult, and Google results through the view-less fragment the
 * activity adds under GoogleLogin; each stream lives in subscriptions from onViewCreated until
 * onDestroyView. Injection in onCreate has to come first, as the helpers and onActivityCreated
 * read what injectDependencies sets.
 */
package com.pribetix.android.v2.landing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.jalsafen.plentylib.PlentyTracker;
import com.pribetix.android.AppSchedulers;
import com.pribetix.android.R;
import com.pribetix.android.domain.LoginManager2;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.android.v2.login.FacebookLoginHelper;
import com.pribetix.android.v2.login.MainThreadScheduler;
import com.pribetix.android.v2.tracking.ScreenTracker;
import com.pribetix.android.v2.base.BaseFragment;
import com.pribetix.android.v3.login.google.GoogleLoginFragment;
import com.pribetix.android.v3.user.ProfileRepository;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class LandingScreenFragment extends BaseFragment {
    ScreenTracker tracker;
    FacebookLoginHelper facebookLogin;
    PlentyTracker plentyClient;
    AnalyticsTracker landingNavigator;
    private LoginManager2 userSession;
    private CallbackManager callbackManager;
    /**
     * Cleared, not unsubscribed, in onDestroyView, so the same composite takes new subscriptions
     * when the view is built again.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    @Bind(R.id.open_sign_up_screen) View openSignUpScreen;
    @Bind(R.id.landing_screen_container) View landingScreenContainer;
    @Bind(R.id.sign_in_google) View googleLogin;
    @Bind(R.id.open_sign_in_screen) View openSignInScreen;
    @Bind(R.id.sign_in_facebook) LoginButton fbLogin;
    @Bind(R.id.skip) View skipToHome;

    // Invoked from the click listeners of this screen.
    static void openRegistration(LandingScreenFragment fragment) {
        fragment.landingNavigator.trackSignUpClick();
        // getId is the id of the container this page sits in, so the registration page replaces
        // this one in that same container.
        LandingScreenActivity.showRegistrationFragment(fragment.getFragmentManager(), fragment.getId());
    }

    static void openLogin(LandingScreenFragment fragment) {
        fragment.landingNavigator.trackSignInClick();
        LandingScreenActivity.showLoginFragment(fragment.getFragmentManager(), fragment.getId());
    }

    static void skip(LandingScreenFragment fragment) {
        fragment.landingNavigator.trackSkip();
        fragment.getActivity().finishFromChild(null);
    }

    /**
     * Sets the session and trackers that the click helpers and onActivityCreated read.
     */
    public final void injectDependencies(LoginManager2 userSession, AnalyticsTracker landingNavigator, ScreenTracker tracker, PlentyTracker plentyClient) {
        this.userSession = userSession;
        this.landingNavigator = landingNavigator;
        this.tracker = tracker;
        this.plentyClient = plentyClient;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landing_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        openSignUpScreen.setOnClickListener(new SignUpClickListener(this));
        openSignInScreen.setOnClickListener(new SignInClickListener(this));
        skipToHome.setOnClickListener(new SkipClickListener(this));

        callbackManager = CallbackManager.Factory.create();
        // The button starts Facebook's sign-in from this fragment, so the result comes back to
        // onActivityResult here, which hands it to callbackManager.
        fbLogin.setFragment(this);
        fbLogin.setOnClickListener(new LandingFacebookClickListener(this));

        // Facebook's own error is told, and the button keeps signing in.
        subscriptions.add(facebookLogin.login(callbackManager, fbLogin).doOnError(new FacebookLoginErrorAction(this)).retry().flatMap(new FacebookLoginMapper(this)).observeOn(MainThreadScheduler.get()).subscribe(new FacebookLoginSuccessAction(this), new FacebookLoginErrorAction(this)));
        // The profile is loaded and mapped off the main thread, and only the results and errors
        // are delivered on the main thread.
        subscriptions.add(ProfileRepository.load(getActivity()).subscribeOn(AppSchedulers.background()).map(new ProfileMapper(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProfileSuccessAction(this), new ProfileErrorAction(this)));

        // Requires the activity to have added the GoogleLogin fragment already; the cast assumes
        // that tag holds a GoogleLoginFragment.
        GoogleLoginFragment googleLoginFragment = (GoogleLoginFragment) getFragmentManager().findFragmentByTag("GoogleLogin");
        subscriptions.add(googleLoginFragment.loginResults().observeOn(AndroidSchedulers.mainThread()).subscribe(new GoogleLoginResultAction(this)));
        googleLogin.setOnClickListener(new GoogleLoginClickListener(this, googleLoginFragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LandingScreenFragmentInjector.inject(this);
    }

    @Override
    public void onDestroyView() {
        if (landingScreenContainer != null) {
            // The null check covers a view that was never bound; the container's background
            // drawable is dropped with the view.
            landingScreenContainer.setBackground(null);
        }
        subscriptions.clear();
        // Ends any Facebook session each time this page's view goes away.
        LoginManager.getInstance().logOut();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A user already signed in never sees the page: the activity is ended, and the landing
        // view is tracked only otherwise.
        if (userSession.isLoggedIn()) {
            getActivity().finishFromChild(null);
        } else {
            landingNavigator.trackLandingScreenView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded; callbackManager completes the Facebook sign-in started by the
        // button.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
