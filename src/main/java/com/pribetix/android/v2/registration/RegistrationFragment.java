/*
 * Registration screen that validates username, email, password and phone with Saripaar and passes
 * valid input to a RegistrationPresenter, which reports back through onRegistrationSucceeded or
 * onRegistrationFailed. A second presenter, LoginPresenter, logs in with the credentials the
 * registration presenter holds; its success sets the activity result and leaves through
 * LandingScreenActivity. onViewCreated binds the views, builds both presenters from the injected
 * LoginRouter and wires the buttons. It also starts the Facebook, Google and profile streams
 * inside one CompositeSubscription, which onDestroyView clears. sessionStore and the trackers set
 * through injectDependencies must be in place before onViewCreated creates the presenters.
 */
package com.pribetix.android.v2.registration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.analytics.HitBuilders;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.pribetix.android.AppSchedulers;
import com.pribetix.android.R;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.android.api.model.RegistrationErrorResponse;
import com.pribetix.android.util.ListenerHolder;
import com.pribetix.android.util.DeviceUtils;
import com.pribetix.android.util.validation.PhoneNumber;
import com.pribetix.android.v2.LoginRouter;
import com.pribetix.android.v2.base.BaseFragment;
import com.pribetix.android.v2.tracking.GalleryPresenter;
import com.pribetix.android.v2.landing.LandingScreenActivity;
import com.pribetix.android.v2.login.FacebookLoginHelper;
import com.pribetix.android.v2.login.LoginPresenter;
import com.pribetix.android.v2.login.LoginSchedulers;
import com.pribetix.android.v2.text.UrlSpan;
import com.pribetix.android.v3.login.google.GoogleLoginFragment;
import com.pribetix.android.v3.user.ProfileRepository;
import com.pribetix.android.v3.user.UserEvent;
import com.jalsafen.plentylib.PlentyTracker;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class RegistrationFragment extends BaseFragment
    implements Validator.ValidationListener, LoginPresenter.Callbacks, RegistrationPresenter.Callbacks {

    @Bind(R.id.form_telephone) @PhoneNumber(messageResId = R.string.phone_invalid, optional = true, shouldTrim = true) EditText phone;

    /**
     * Password must be 8 to 255 characters with at least one non-whitespace character: eight
     * spaces fail, while "a" followed by seven spaces passes.
     */
    @Bind(R.id.form_password) @Pattern(messageResId = R.string.password_invalid, regex = "^(?=.*[^\\s]).{8,255}$") EditText password;

    @Bind(R.id.sign_in_google) View googleLogin;
    @Bind(R.id.layout_form) LinearLayout form;
    @Bind(R.id.signin_here) AppCompatTextView signInHere;
    @Bind(R.id.progress_bar) View progressBar;
    @Bind(R.id.sign_in_facebook) LoginButton fbLogin;

    @Bind(R.id.show_password) CheckBox showPassword;
    @Bind(R.id.form_email) @Email(messageResId = R.string.email_invalid) EditText email;
    @Bind(R.id.open_sign_in_screen) Button openSignInScreen;
    @Bind(R.id.layout_success) FrameLayout registerSuccess;

    /**
     * Only letters, digits, hyphen, underscore and dot are allowed, in either case because
     * caseSensitive is false; the + makes an empty username fail.
     */
    @Bind(R.id.form_username) @Pattern(regex = "^[a-z0-9\\-_\\.]+$", messageResId = R.string.username_invalid, caseSensitive = false)
    EditText username;
    @Bind(R.id.sign_up) Button signUp;
    @Bind(R.id.term_and_condition) TextView term;

    /**
     * Built with this fragment as both the annotated target and the listener, so results come back
     * to onValidationSucceeded or onValidationFailed.
     */
    Validator validator;

    private RegistrationPresenter presenter;
    private LoginPresenter loginPresenter;
    private LoginRouter sessionStore;
    private TextWatcher textWatcher;
    private CallbackManager callbackManager;

    FacebookLoginHelper facebookLoginHelper;
    AnalyticsTracker navigator;
    GalleryPresenter tracker;
    PlentyTracker eventLogger;

    /**
     * Filled in onFacebookLoginStarted from the presenter's credentials, then read by
     * onRegistrationSucceeded and onLoginSucceeded; until that callback runs, the field is null.
     */
    private ListenerHolder<Credentials> optionalUser;
    /**
     * Holds every Rx subscription this fragment starts; clear() in onDestroyView unsubscribes them
     * and leaves the container usable if the view is created again.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * A null transformation method shows the password as plain text, so each call switches between
     * plain and masked.
     */
    void togglePasswordVisibility() {
        if (password.getTransformationMethod() != null) {
            password.setTransformationMethod(null);
        } else {
            password.setTransformationMethod(new PasswordTransformationMethod());
        }
    }

    static HitBuilders.EventBuilder facebookClickEvent() {
        return new HitBuilders.EventBuilder("register", "click").setLabel("with facebook");
    }

    /**
     * The label formats to "with facebook / fail / unauthorized".
     */
    static HitBuilders.EventBuilder facebookUnauthorizedEvent() {
        return new HitBuilders.EventBuilder("register", "click")
            .setLabel(String.format("%s / fail / unauthorized", "with facebook"));
    }

    static HitBuilders.EventBuilder googleClickEvent() {
        return new HitBuilders.EventBuilder("register", "click").setLabel("with google");
    }

    /**
     * validate(false) runs the rules synchronously, so the progress bar shown here is hidden again
     * by onValidationFailed or, after submission, by the registration callbacks.
     */
    void submitRegistration() {
        showProgressBar();
        eventLogger.track(UserEvent.registrationStarted("vidio"));
        validator.validate(false);
    }

    /**
     * The null check covers calls made while the bound view field is null.
     */
    final void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    void onSocialLoginSucceeded() {
        navigator.trackLoginSucceeded();
        getActivity().setResult(Activity.RESULT_OK);
        LandingScreenActivity.finishAfterLogin(getFragmentManager(), getId());
    }

    private void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Logs in with the username and password the registration presenter holds; when it has none,
     * no login starts and the progress bar is left as it is.
     */
    @Override public final void onFacebookLoginStarted() {
        navigator.trackFacebookLoginStarted();
        optionalUser = ListenerHolder.ofNullable(presenter.getCredentials());
        if (optionalUser.isPresent()) {
            loginPresenter.login(optionalUser.get().getUsername(), optionalUser.get().getPassword());
            showProgressBar();
        }
    }

    /**
     * Makes sign-up clickable again after onValidationSucceeded turned that off; an empty server
     * message is replaced by the invalid_registration string before it is shown and tracked.
     */
    @Override public final void onRegistrationFailed(RegistrationErrorResponse response) {
        hideProgressBar();
        if (form != null) {
            signUp.setClickable(true);
        }
        String errorMessage = response.getErrorMessage();
        String defaultErrorMessage = getString(R.string.invalid_registration);
        errorMessage = errorMessage.isEmpty() ? defaultErrorMessage : errorMessage;
        Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        navigator.trackRegistrationFailed(errorMessage);
    }

    public final void injectDependencies(LoginRouter loginRouter, AnalyticsTracker navigator, FacebookLoginHelper facebookLoginHelper,
        GalleryPresenter galleryTracker, PlentyTracker eventLogger) {

        this.sessionStore = loginRouter;
        this.navigator = navigator;
        this.facebookLoginHelper = facebookLoginHelper;
        this.tracker = galleryTracker;
        this.eventLogger = eventLogger;
    }

    /**
     * Replaces the form with the success layout; the username sent to tracking is empty when no
     * credentials were captured.
     */
    @Override public final void onRegistrationSucceeded(String name) {
        hideProgressBar();
        if (form != null) {
            form.setVisibility(View.GONE);
        }
        if (registerSuccess != null) {
            registerSuccess.setVisibility(View.VISIBLE);
        }

        String usernameIntent = optionalUser.isPresent() ? optionalUser.get().getUsername() : "";
        navigator.trackRegistrationSucceeded(usernameIntent);
    }

    /**
     * Hands the registered username back to the calling activity under
     * com.pribetix.android.username, or an empty Intent when there is none, then records
     * completion and finishes through LandingScreenActivity.
     */
    @Override public final void onLoginSucceeded() {
        if (optionalUser.get() != null) {
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("com.pribetix.android.username", optionalUser.get().getUsername()));
        } else {
            getActivity().setResult(Activity.RESULT_OK, new Intent());
        }
        eventLogger.track(UserEvent.registrationCompleted("vidio"));
        LandingScreenActivity.finishAfterRegistration(getFragmentManager(), getId());
    }

    /**
     * Forwards every result to the Facebook CallbackManager so the login stream observed in
     * onViewCreated gets the outcome; callbackManager is only set in onViewCreated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    /**
     * Stops all streams and detaches the shared watcher from the three fields it was added to
     * before the view goes away, so no callback reaches released views.
     */
    @Override public void onDestroyView() {
        subscriptions.clear();
        username.removeTextChangedListener(textWatcher);
        email.removeTextChangedListener(textWatcher);
        password.removeTextChangedListener(textWatcher);
        textWatcher = null;
        super.onDestroyView();
    }

    /**
     * Puts each rule's collated message on the failing EditText, skips errors on other view types,
     * then hides the progress bar.
     */
    @Override public void onValidationFailed(List<ValidationError> validationErrors) {
        for (ValidationError validationError : validationErrors) {
            if (validationError.getView() instanceof EditText) {
                ((EditText) validationError.getView()).setError(validationError.getCollatedErrorMessage(getActivity()));
            }
        }
        hideProgressBar();
    }

    /**
     * Turning clicks off prevents a second submit while the request runs; the password is read as
     * its raw text, while the other fields go through DeviceUtils.textOf.
     */
    @Override public void onValidationSucceeded() {
        signUp.setClickable(false);
        presenter.setRegistrationData(DeviceUtils.textOf(username), DeviceUtils.textOf(email), password.getText().toString(),
            DeviceUtils.textOf(phone));
        navigator.trackRegistrationSubmitted();
        tracker.trackEvent("smep7u");
        presenter.register(subscriptions);
    }

    /**
     * Order matters: views must be bound before the validator reads their annotations and before
     * listeners attach, and dependencies must be injected before sessionStore creates the
     * presenters.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Injector.inject(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        presenter = sessionStore.createRegistrationPresenter((RegistrationPresenter.Callbacks) this);
        loginPresenter = sessionStore.createLoginPresenter((LoginPresenter.Callbacks) this);

        signUp.setOnClickListener(new SignUpClickListener(this));
        signUp.setEnabled(false);

        openSignInScreen.setOnClickListener(new OpenSignInClickListener(this));
        textWatcher = new FormTextWatcher(this);
        username.addTextChangedListener(textWatcher);
        email.addTextChangedListener(textWatcher);
        password.addTextChangedListener(textWatcher);

        // Builds the terms line as the terms_privacy text followed by the privacy and terms
        // strings joined by " & "; each of those two strings is bold and linked across its whole
        // length, and LinkMovementMethod makes the links clickable.
        SpannableString privacy = new SpannableString(getResources().getString(R.string.terms1));
        privacy.setSpan(new UrlSpan("http://m.streaming.example/pages/privacy-policy"), 0, privacy.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy.setSpan(new StyleSpan(Typeface.BOLD), 0, privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString tos = new SpannableString(getResources().getString(R.string.terms2));
        tos.setSpan(new UrlSpan("http://m.streaming.example/pages/terms-and-conditions"), 0, tos.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tos.setSpan(new StyleSpan(Typeface.BOLD), 0, tos.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder termsBuilder = new SpannableStringBuilder();
        termsBuilder.append(getResources().getString(R.string.terms_privacy));
        termsBuilder.append(privacy);
        termsBuilder.append(" & ");
        termsBuilder.append(tos);
        term.setText(termsBuilder);
        term.setMovementMethod(LinkMovementMethod.getInstance());

        showPassword.setOnClickListener(new PasswordToggleListener(this));
        signInHere.setOnClickListener(new SignInHereClickListener(this));

        // The CallbackManager has to exist before the Facebook stream below subscribes with it and
        // before onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create();
        fbLogin.setFragment(this);
        fbLogin.setOnClickListener(new FacebookClickListener(this));

        // Facebook login results go through FacebookLoginFunction and are delivered on
        // LoginSchedulers.scheduler() to FacebookLoginCompleteAction.
        subscriptions.add(
            facebookLoginHelper
                .observeLogin(callbackManager, fbLogin)
                .flatMap(new FacebookLoginFunction(this))
                .observeOn(LoginSchedulers.scheduler())
                .subscribe(new FacebookLoginCompleteAction(this)));

        // Profile loading runs on the background scheduler; its mapped result or its error is
        // handled on the main thread.
        subscriptions.add(ProfileRepository.observeProfile(getActivity()).subscribeOn(AppSchedulers.background()).map(new ProfileFunction(this))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProfileSuccessAction(this), new ProfileErrorAction(this)));

        // A GoogleLoginFragment must already be in the fragment manager under the tag GoogleLogin,
        // because its login stream is subscribed right away and the same instance is given to the
        // Google button's listener.
        GoogleLoginFragment googleLoginFragment = (GoogleLoginFragment) getFragmentManager().findFragmentByTag("GoogleLogin");
        subscriptions.add(googleLoginFragment.observeLogin().observeOn(AndroidSchedulers.mainThread()).subscribe(new GoogleLoginFunction(this)));

        googleLogin.setOnClickListener(new GoogleClickListener(this, googleLoginFragment));
        navigator.trackScreenView();
    }
}
