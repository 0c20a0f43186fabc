/*
 * Runs the phone verification form: the user types a code and taps verify, or asks for a new code.
 * Each action first shows a progress dialog from the DialogFactory, then subscribes to an
 * Observable from the matching presenter, passing that dialog to both the success and the error
 * subscriber. The completion helpers dismiss the dialog and show a result dialog. Presenters,
 * factory and tracker arrive through injectDependencies, which VerifyPhoneInjector triggers in
 * onActivityCreated, while views are bound in onViewCreated. The static helpers take the fragment
 * as an explicit argument.
 */
package com.pribetix.android.v2.verifyphone;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribetix.android.R;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.android.v2.DialogFactory;
import com.pribetix.android.v2.base.BaseFragment;
import com.pribetix.android.v2.verifyphone.model.VerificationResult;
import com.pribetix.android.v2.verifyphone.presenter.ResendCodePresenter;
import com.pribetix.android.v2.verifyphone.presenter.VerifyPhonePresenter;
import com.pribetix.android.v2.view.MessageDialogFragment;

import retrofit2.adapter.rxjava.HttpException;

public class VerifyPhoneFragment extends BaseFragment {

    private static final String TAG = VerifyPhoneFragment.class.getSimpleName();

    /**
     * These four stay null until VerifyPhoneInjector calls injectDependencies from
     * onActivityCreated.
     */
    VerifyPhonePresenter presenter;
    ResendCodePresenter resendPresenter;
    DialogFactory dialogFactory;
    AnalyticsTracker tracker;

    /**
     * These fields are filled by ButterKnife.bind in onViewCreated and cleared by the binder's
     * unbind.
     */
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.button_verify) View verifyButton;
    @Bind(R.id.button_resend_code) View resendButton;
    @Bind(R.id.form_verification_code) EditText verificationCode;

    /**
     * The code is read from the text field at the moment of the call, so whatever is typed then is
     * sent. The response passes through the request operator, then a map step, then a doOnNext
     * side step before reaching the subscriber. The same progress dialog goes to both the success
     * and the error action.
     */
    static void verifyCode(VerifyPhoneFragment fragment) {
        DialogFragment progress =
            fragment.dialogFactory.createProgressDialog(fragment.getString(R.string.verifying_phone));
        // The progress message doubles as the fragment tag.
        progress.show(fragment.getFragmentManager(), fragment.getString(R.string.verifying_phone));
        fragment.presenter.verify(fragment.verificationCode.getText().toString())
            .compose(new VerifyRequestOperator(fragment))
            .map(new VerifyResultOperator(fragment))
            .doOnNext(new VerifyResponseOperator(fragment))
            .subscribe(new VerifySuccessAction(fragment, progress), new VerifyErrorAction(fragment, progress));
    }

    /**
     * Only a successful result gets a dismiss listener, so the follow-up step runs only after the
     * success dialog closes. Failure just shows the error message. Both dialogs use the same tag.
     */
    static void onVerifyCompleted(VerifyPhoneFragment fragment, DialogFragment progress,
        VerificationResult result) {
        progress.dismiss();
        MessageDialogFragment dialog;
        if (result.success) {
            dialog = fragment.dialogFactory.createMessageDialog(fragment.getString(R.string.title_success),
                fragment.getString(R.string.verifying_phone_success));
            dialog.addOnDismissListener(new VerifiedDismissListener(fragment));
        } else {
            dialog = fragment.dialogFactory.createMessageDialog(fragment.getString(R.string.title_error),
                fragment.getString(R.string.verifying_phone_failed));
        }
        dialog.show(fragment.getFragmentManager(), fragment.getString(R.string.verifying_phone_success));
    }

    /**
     * Any other Throwable just closes the progress dialog and leaves the user on the form with no
     * message.
     */
    static void onRequestError(VerifyPhoneFragment fragment, DialogFragment progress, Throwable e) {
        progress.dismiss();
        // Only HTTP errors get a dialog
        if (e instanceof HttpException) {
            fragment.dialogFactory.createNetworkErrorDialog((HttpException) e)
                .show(fragment.getFragmentManager(), "NetworkError");
        }
    }

    /**
     * String.valueOf turns a null message into the text "null", so tracking a failure never throws
     * on a missing message.
     */
    static void trackVerifyResult(VerifyPhoneFragment fragment, VerificationResult result) {
        if (result.success) {
            fragment.tracker.trackPhoneVerified();
        } else {
            fragment.tracker.trackPhoneVerificationFailed(String.valueOf(result.message));
        }
    }

    /**
     * Follows the same pattern as verifyCode, but without the map and doOnNext steps. The result
     * goes straight from the request operator to the subscriber.
     */
    static void resendCode(VerifyPhoneFragment fragment) {
        DialogFragment progress = fragment.dialogFactory.createProgressDialog(
            fragment.getString(R.string.requesting_resend_verifaction_code));
        progress.show(fragment.getFragmentManager(),
            fragment.getString(R.string.requesting_resend_verifaction_code));
        fragment.resendPresenter.resend()
            .compose(new ResendRequestOperator(fragment))
            .subscribe(new ResendSuccessAction(fragment, progress), new ResendErrorAction(fragment, progress));
    }

    /**
     * The status code picks the text. 200 shows the resend-success message, 400 asks the user to
     * try again tomorrow, and any other code (for example 500) shows the server's own message as
     * given. The dialog is shown with a null tag.
     */
    static void onResendCompleted(VerifyPhoneFragment fragment, DialogFragment progress,
        VerificationResult result) {
        progress.dismiss();
        String title;
        String message;
        if (result.code == 200) {
            title = fragment.getString(R.string.title_success);
            message = fragment.getString(R.string.requesting_resend_verifaction_code_success);
        } else if (result.code == 400) {
            title = fragment.getString(R.string.title_error);
            message = fragment.getString(R.string.try_requesting_verification_code_again_tomorrow);
        } else {
            title = fragment.getString(R.string.title_error);
            message = result.message;
        }
        fragment.dialogFactory.createMessageDialog(title, message).show(fragment.getFragmentManager(), null);
    }

    /**
     * Called once per attach by the injector. Until then the click handlers would hit null
     * presenters and factory.
     */
    public final void injectDependencies(VerifyPhonePresenter presenter,
        ResendCodePresenter resendPresenter,
        DialogFactory dialogFactory, AnalyticsTracker tracker) {
        this.presenter = presenter;
        this.resendPresenter = resendPresenter;
        this.dialogFactory = dialogFactory;
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        VerifyPhoneInjector.inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_verify_phone, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since the toolbar and buttons used below are null until it
        // runs.
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The casts require the host activity to be an AppCompatActivity. After
        // setSupportActionBar the action bar is this toolbar, so hiding the title and showing the
        // up arrow apply to it.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
        }
        // This is set after setDisplayHomeAsUpEnabled so this icon replaces the default up
        // indicator.
        toolbar.setNavigationIcon(R.drawable.ic_backbutton);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        verifyButton.setOnClickListener(new VerifyClickListener(this));
        resendButton.setOnClickListener(new ResendClickListener(this));

    }
}
