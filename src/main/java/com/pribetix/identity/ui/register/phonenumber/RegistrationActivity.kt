/*
 * Runs the sign-up screen as the view side of a presenter. onCreate injects dependencies, inflates
 * the layout and attaches the presenter. It then routes text edits, link taps and button clicks
 * either to the presenter or to click listener objects built with this activity as context. The
 * presenter answers through the view methods: it can enable the submit button, set or clear field
 * errors, show or dismiss the loading dialog, show toasts, or finish the activity with RESULT_OK.
 * Results returned from other activities go to the Google and Facebook authenticators before the
 * navigator.
 */
package com.pribetix.identity.ui.register.phonenumber

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribetix.android.R
import com.pribetix.common.ui.BaseActivity
import com.pribetix.common.ui.customview.LoadingDialog
import com.pribetix.identity.ui.login.FacebookAuthenticator
import com.pribetix.identity.ui.login.GoogleAuthenticator
import core.auth.identity.ui.databinding.RegistrationBinding
import core.auth.identity.ui.span.ClickableSpanBinder
import core.auth.identity.ui.span.LinkTextBinder
import core.auth.identity.ui.text.TextChangeBinder
import shared.util.log.Logger
import dagger.android.AndroidInjection
import javax.inject.Inject

class RegistrationActivity : BaseActivity<RegistrationPresenter>(), RegistrationView {

    companion object {
        const val DEFAULT_CODE = 0
    }

    @Inject
    lateinit var googleAuthenticator: GoogleAuthenticator

    @Inject
    lateinit var facebookAuthenticator: FacebookAuthenticator

    @Inject
    lateinit var navigator: RegistrationNavigator

    private lateinit var loadingDialog: LoadingDialog
    private lateinit var binding: RegistrationBinding

    override fun showProgress() {
        binding.passwordLayout.run {
            visibility = View.VISIBLE
        }
    }

    override fun hidePasswordError() {
        binding.passwordLayout.setError(null)
    }

    override fun showPasswordInvalid() {
        binding.passwordLayout.setError(
            getString(R.string.error_password_invalid)
        )
    }

    /**
     * RESULT_OK is only set here, so a caller that started this activity for a result sees success
     * only on this path.
     */
    override fun onRegistrationSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showRegistrationErrorMessage() {
        Toast.makeText(
            this,
            R.string.error_registration_failed,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showUnsupportedCountryCode() {
        binding.phoneLayout.setError(
            getString(R.string.error_unsupported_country_code)
        )
    }

    override fun setLoading(busy: Boolean) {
        if (busy) {
            loadingDialog.showWithMessage(R.string.login_loading_message)
        } else {
            loadingDialog.dismiss()
        }
    }

    override fun showErrorMessage(failureMessage: String) {
        binding.phoneLayout.setError(failureMessage)
    }

    override fun setSubmitEnabled(enable: Boolean) {
        binding.submitButton.isEnabled = enable
    }

    override fun showRegistrationFailed() {
        Toast.makeText(this, R.string.error_registration_failed, Toast.LENGTH_SHORT)
            .show()
    }

    override fun showPhoneEmailInvalid() {
        binding.phoneLayout.setError(
            getString(R.string.error_phone_email_not_valid)
        )
    }

    override fun clearPhoneError() {
        binding.phoneLayout.setError(null)
    }

    override fun clearPasswordError() {
        binding.passwordLayout.setError(null)
    }

    /**
     * Each incoming result goes to both authenticators and then to the navigator, in that order,
     * with the same request and result codes. The navigator is not given the Intent data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        googleAuthenticator.onActivityResult(requestCode, resultCode, data)
        facebookAuthenticator.onActivityResult(requestCode, resultCode, data)
        // Breadcrumb to the log and to Crashlytics before the navigator handles the result
        val message =
            "${Thread.currentThread().name}: `navigator.onActivityResult` is about to be invoked"
        // The breadcrumb is written before navigator.onActivityResult, so it is recorded even if
        // that call throws. It includes the name of the current thread.
        Logger.e("#177881351", message)
        FirebaseCrashlytics.getInstance().log("#177881351: $message")
        navigator.onActivityResult(requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the injected lateinit fields and the presenter
        // are set before the rest of the setup uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = RegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadingDialog = LoadingDialog(
            this
        )
        // The binding and loading dialog are assigned first because every view method above reads
        // one of them. Calling one earlier would throw UninitializedPropertyAccessException.
        presenter.attach(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle("")
        }

        val clickableSpanBinder = ClickableSpanBinder(binding.descRegistration)
        clickableSpanBinder.setFirstClickListener { presenter.onFirstLinkClicked() }
        clickableSpanBinder.setSecondClickListener { presenter.onSecondLinkClicked() }
        val linkTextBinder = LinkTextBinder(binding.tvLogin)
        // The login link just closes this screen and sets no result.
        linkTextBinder.setClickListener { finish() }

        binding.backButton.setOnClickListener(
            RegistrationBackListener(
                context = this
            )
        )
        binding.primaryButton.setOnClickListener(RegistrationPrimaryListener(context = this))
        binding.submitButton.setOnClickListener(RegistrationSubmitListener(context = this))
        // The text listeners are bound before the email prefill below, so the prefill happens with
        // the listener already in place.
        TextChangeBinder.bind(binding.etUserIdRegistration) { presenter.onUserIdChanged(it) }
        TextChangeBinder.bind(binding.etPasswordRegistration) { presenter.onPasswordChanged(it) }
        // An absent email extra leaves the field untouched.
        intent.getStringExtra("email")?.let { email ->
            binding.etUserIdRegistration.setText(email)
        }
        val onBoardingSource = intent.getStringExtra("on-boarding-source")
        // A missing on-boarding-source extra is passed on as null.
        presenter.setOnBoardingSource(onBoardingSource)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up arrow acts like Back, but the event is still passed to the superclass,
        // and its return value is what this method returns.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    data class RegistrationExtra(
        val onBoardingSource: String?,
        val email: String?
    )
}
