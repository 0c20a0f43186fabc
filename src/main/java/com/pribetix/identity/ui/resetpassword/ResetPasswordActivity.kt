/*
 * Runs the password reset screen as the presenter's view. onCreate injects dependencies, inflates
 * the layout and attaches the presenter. It then forwards each email edit to the presenter,
 * prefills the email field from the intent and passes on the onboarding source. The presenter
 * controls the submit button, the email error, the loading dialog and the failure toast. On
 * success the activity shows a confirmation toast and finishes.
 */
package com.pribetix.identity.ui.resetpassword

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import com.pribetix.android.R
import com.pribetix.common.ui.BaseActivity
import com.pribetix.common.ui.customview.LoadingDialog
import core.auth.identity.ui.databinding.ResetPasswordBinding
import core.auth.identity.ui.text.TextChangeBinder
import dagger.android.AndroidInjection

class ResetPasswordActivity : BaseActivity<ResetPasswordPresenter>(), ResetPasswordView {
    companion object {
        const val DEFAULT_CODE = 0
    }

    private lateinit var loadingDialog: LoadingDialog
    private lateinit var binding: ResetPasswordBinding

    override fun setSubmitEnabled(enable: Boolean) {
        binding.submitButton.isEnabled = enable
    }

    override fun showResetPasswordError() {
        Toast.makeText(this, R.string.error_reset_password_failed, Toast.LENGTH_SHORT).show()
    }

    /**
     * A Toast is not drawn in this activity's views, so the message stays on screen after finish
     * closes the screen.
     */
    override fun onResetSuccess() {
        Toast.makeText(this, R.string.success_send_email_forgot_password, Toast.LENGTH_SHORT)
            .show()
        finish()
    }

    override fun setLoading(busy: Boolean) {
        if (busy) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadingDialog = LoadingDialog(
            this
        )
        // The binding and loadingDialog are assigned before the presenter is attached, since the
        // view methods read those lateinit fields.
        presenter.attach(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle("")
        }
        // This listener is bound before the prefill below, so the prefill happens with the
        // listener already in place.
        TextChangeBinder.bind(binding.etEmail) { presenter.onEmailChanged(it) }
        binding.submitButton.setOnClickListener(
            ResetPasswordSubmitListener(
                context = this
            )
        )
        // A missing email extra still sets the field, to an empty string, whereas the registration
        // screen leaves its field untouched.
        binding.etEmail.setText(intent.getStringExtra("email") ?: "")
        val onBoardingSource = intent.getStringExtra("on-boarding-source")
        // A missing on-boarding-source extra is passed on as null.
        presenter.setOnBoardingSource(onBoardingSource)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun showEmailInvalid() {
        binding.emailLayout.run {
            setError(
                getString(R.string.error_email_not_valid)
            )
        }
    }

    override fun clearEmailError() {
        binding.emailLayout.setError(null)
    }

    data class ResetPasswordExtra(
        val onBoardingSource: String?,
        val email: String?
    )
}
