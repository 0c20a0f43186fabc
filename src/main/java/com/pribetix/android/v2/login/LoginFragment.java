/*
 * Runs the username-and-password sign-in page, which also offers Facebook and Google sign-in,
 * registration and password reset. The Saripaar validator checks the annotated username and
 * password fields; when they pass, onValidationSucceeded hands the trimmed username and the
 * password to the presenter, which answers through onLoginFailed or onLoginSucceeded. onCreate
 * must inject before the presenter is created from navigator, and onViewCreated binds the views
 * before the validator, listeners and streams use them. Subscriptions and the shared text watcher
 * are set up with the view and removed in onDestroyView.
 */
package com.pribetix.android.v2.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.analytics.HitBuilders;
import com.jalsafen.plentylib.PlentyTracker;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.pribetix.android.AppSchedulers;
import com.pribetix.android.R;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.android.util.validation.UsernameOrEmail;
import com.pribetix.android.v2.LoginRouter;
import com.pribetix.android.v2.tracking.GalleryPresenter;
import com.pribetix.android.v2.base.BaseFragment;
import com.pribetix.android.v3.login.google.GoogleLoginFragment;
import com.pribetix.android.v3.user.ProfileRepository;
import com.pribetix.android.v3.user.UserEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginFragment extends BaseFragment implements Validator.ValidationListener, LoginPresenter.LoginView {
    Validator validator;
    GalleryPresenter tracker;
    PlentyTracker plentyClient;
    private LoginRouter navigator;
    private LoginPresenter loginPresenter;
    private AnalyticsTracker loginView;
    /**
     * Final and only cleared, so the same composite takes the subscriptions of every newly built
     * view.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    @Bind(R.id.progress_bar) View progressBar;
    @Bind(R.id.sign_in_facebook) LoginButton fbLogin;
    @Bind(R.id.text_forgot_password) View forgotPassword;
    @Bind(R.id.sign_in_google) View googleLogin;
    /**
     * shouldTrimUsername matches the trim applied before the username is handed to the presenter.
     */
    @Bind(R.id.form_username) @UsernameOrEmail(messageResId = R.string.username_email_invalid, shouldTrimUsername = true)
    EditText username;
    /**
     * Accepts 8 to 255 characters with at least one that is not whitespace: secret12 passes, short
     * fails on length, and eight spaces fail on the lookahead.
     */
    @Bind(R.id.form_password) @Pattern(regex = "^(?=.*[^\\s]).{8,255}$", messageResId = R.string.password_invalid)
    EditText password;
    @Bind(R.id.register_here) AppCompatTextView registerHere;
    @Bind(R.id.show_password) AppCompatCheckBox showPassword;
    @Bind(R.id.sign_in) Button signIn;
    FacebookLoginHelper facebookLogin;
    private CallbackManager callbackManager;
    /**
     * One watcher serves both fields and is kept in a field so onDestroyView can remove the same
     * instance it added.
     */
    private TextWatcher textWatcher = new PasswordTextWatcher(this);

    public final void injectDependencies(LoginRouter navigator,
                                         AnalyticsTracker loginView,
                                         FacebookLoginHelper facebookLogin,
                                         GalleryPresenter tracker,
                                         PlentyTracker plentyClient) {

        this.navigator = navigator;
        this.loginView = loginView;
        this.facebookLogin = facebookLogin;
        this.tracker = tracker;
        this.plentyClient = plentyClient;
    }

    @Override
    public final void onLoginFailed(String message) {
        // The answer can arrive after the fragment has left its activity, and then nothing is
        // touched; otherwise the sign-in button, disabled on submit, becomes clickable again and
        // the progress bar is hidden.
        if (getActivity() != null) {
            signIn.setClickable(true);
            loginView.trackLoginFailure(message);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onLoginSucceeded() {
        if (getActivity() != null) {
            loginView.trackLoginSuccess();
            plentyClient.track(UserEvent.login("vidio"));
            // The result is set before finish so the calling activity receives code 200.
            getActivity().setResult(200);
            getActivity().finish();
        }
    }

    public static HitBuilders.EventBuilder facebookLoginEvent() {
        return new HitBuilders.EventBuilder("sign in", "click").setLabel("with facebook");
    }

    // Invoked from the listeners of this screen.
    static void hideKeyboard(LoginFragment fragment) {
        // Needs the fragment attached and its view built, since the window token comes from
        // getView().
        InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(fragment.getView().getWindowToken(), 0);
        }
    }

    /**
     * The label comes out as "with facebook / fail / unauthorized".
     */
    static HitBuilders.EventBuilder facebookUnauthorizedEvent() {
        return new HitBuilders.EventBuilder("sign in", "click")
                .setLabel(String.format("%s / fail / unauthorized", "with facebook"));
    }

    static HitBuilders.EventBuilder googleLoginEvent() {
        return new HitBuilders.EventBuilder("sign in", "click").setLabel("with google");
    }

    static void togglePasswordVisibility(LoginFragment fragment) {
        // A null transformation shows the password as plain text, so each tap switches between
        // null and a new PasswordTransformationMethod: hidden on the first tap becomes shown, the
        // next tap hides it again.
        if (fragment.password.getTransformationMethod() != null) {
            fragment.password.setTransformationMethod(null);
        } else {
            fragment.password.setTransformationMethod(new PasswordTransformationMethod());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLogger.debug("Activity Result", requestCode + " " + resultCode + " " + data);
        // Every result is passed on to callbackManager, which completes the Facebook sign-in
        // started by the button.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first: createPresenter and the screen-view tracking use navigator and
        // loginView, set through injectDependencies.
        LoginFragmentInjector.inject(this);
        loginPresenter = navigator.createPresenter(this);
        loginView.trackLoginScreenView();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first, as the validator's annotated fields and every listener below use
        // the bound views.
        ButterKnife.bind(this, view);
        // The validator checks this fragment's annotated fields and reports to onValidationFailed
        // or onValidationSucceeded.
        validator = new Validator(this);
        validator.setValidationListener(this);

        showPassword.setVisibility(View.GONE);

        signIn.setOnClickListener(new SignInClickListener(this));
        registerHere.setOnClickListener(new RegisterClickListener(this));
        showPassword.setOnClickListener(new ShowPasswordClickListener(this));
        username.addTextChangedListener(textWatcher);
        password.addTextChangedListener(textWatcher);
        forgotPassword.setOnClickListener(new ForgotPasswordClickListener(this));
        // Created before the Facebook stream below, which is handed it, and before
        // onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create();
        fbLogin.setFragment(this);
        fbLogin.setOnClickListener(new LoginFacebookClickListener(this));
        // Facebook's own error is told, and the button keeps signing in.
        subscriptions.add(facebookLogin.login(callbackManager, fbLogin).doOnError(new LoginFacebookErrorAction(this)).retry().flatMap(new LoginFacebookMapper(this)).observeOn(MainThreadScheduler.get()).subscribe(new LoginFacebookSuccessAction(this), new LoginFacebookErrorAction(this)));

        subscriptions.add(ProfileRepository.load(getActivity()).subscribeOn(AppSchedulers.background()).map(new LoginProfileMapper(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginProfileSuccessAction(this), new LoginProfileErrorAction(this)));
        // Requires the activity to have added the GoogleLogin fragment already; the cast assumes
        // that tag holds a GoogleLoginFragment.
        GoogleLoginFragment googleLoginFragment = (GoogleLoginFragment) getFragmentManager().findFragmentByTag("GoogleLogin");
        subscriptions.add(googleLoginFragment.loginResults().observeOn(AndroidSchedulers.mainThread()).subscribe(new GoogleLoginSubscriber(this)));
        googleLogin.setOnClickListener(new GoogleLoginClickListener(this, googleLoginFragment));
    }

    @Override public void onDestroyView() {
        subscriptions.clear();
        // The null checks cover a view that was never bound.
        if (this.username != null) {
            username.removeTextChangedListener(textWatcher);
        }
        if (this.password != null) {
            password.removeTextChangedListener(textWatcher);
        }
        super.onDestroyView();
    }

    @Override public void onValidationFailed(List<ValidationError> errors) {
        showValidationErrors(errors);
    }

    @Override public void onValidationSucceeded() {
        // Disabled until the presenter answers, so a second tap cannot send another request;
        // onLoginFailed enables it again.
        signIn.setClickable(false);
        loginView.trackLoginSubmit();
        // Only the username is trimmed: " user1 " is sent as "user1", while spaces in the password
        // are kept.
        loginPresenter.login(username.getText().toString().trim(), password.getText().toString());
        progressBar.setVisibility(View.VISIBLE);
    }
}
