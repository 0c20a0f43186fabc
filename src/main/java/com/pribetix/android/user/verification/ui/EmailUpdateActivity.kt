// The screen that the Hilt base Hilt_EmailUpdateActivity and the checkout start, in their package
package com.pribetix.feature.identity.verification.email_update

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.pribetix.android.R
import ck.EdgeToEdgeHelper
import dm.EmailUpdatePresenter
import dm.EmailUpdateView
import em.VerificationDialog
import gm.TextChangeWatcher
import javax.inject.Inject
import com.pribetix.common.ui.customview.LoadingDialog
import th.ActivityEditEmailBinding

/**
 * Email view of EmailUpdatePresenter. The presenter drives the screen through the show and set
 * methods here. Save clicks go to the presenter, and typing goes to EmailTextChangeCallback, which
 * is given this activity.
 */
class EmailUpdateActivity : Hilt_EmailUpdateActivity(), EmailUpdateView {

    companion object {
        const val REQUEST_CODE =
                0
    }

    /**
     * Internal rather than private, so code elsewhere in the same module can reach the views. It
     * is only set in onCreate, and reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityEditEmailBinding
    /**
     * One dialog is created in onCreate and reused. showProgress and hideProgress show and dismiss
     * this same instance.
     */
    private lateinit var progressDialog: LoadingDialog

    @Inject lateinit var presenter: EmailUpdatePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.apply(this)

        super.onCreate(savedInstanceState)

        binding = ActivityEditEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        progressDialog = LoadingDialog(
                this,
                R.style.VidioLoadingDialog
        )

        // TextChangeWatcher forwards each edit to EmailTextChangeCallback. The internal helpers
        // showSendToEmailHelper and showEmailNotValid are reachable from classes in the same
        // module like it.
        binding.etEmail.addTextChangedListener(
                TextChangeWatcher(
                        EmailTextChangeCallback(this)
                )
        )
        // The field text is passed as typed, with no trimming. A value with surrounding spaces
        // reaches the presenter unchanged.
        binding.btnSave.setOnClickListener {
            presenter.submitEmail(binding.etEmail.text.toString())
        }

        // Attach runs last, once binding and progressDialog are initialised. Any view method the
        // presenter calls during attach can then touch them.
        presenter.attach(this)
    }

    override fun onDestroy() {
        // Pairs with attach in onCreate and runs before the activity's own teardown in super.
        presenter.detach()

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up arrow is routed through the back dispatcher, so it acts like Back. The
        // value from super is still returned.
        if(item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun setEmail(email: String) {
        binding.etEmail.apply {
            setText(email)
            setSelection(email.length)
        }
    }

    override fun showEmailInvalid() {
        showErrorMessage(R.string.email_invalid)
    }

    override fun showProgress() {
        progressDialog.show()
    }

    override fun hideProgress() {
        progressDialog.dismiss()
    }

    /**
     * Shows the description and a helper-coloured hint, and removes any trailing icon. It also
     * disables save.
     */
    override fun showEmailNotRegistered() {
        binding.tvDescription.apply {
            visibility = View.VISIBLE
            text = getString(R.string.warning_email_not_registered)
        }
        showHelperMessage(R.string.verification_send_to_email)
        // Zero for all four positions clears an icon left by showEmailVerified or
        // showEmailNotVerified.
        binding.etEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        binding.btnSave.isEnabled = false
    }

    /**
     * showErrorMessage and showHelperMessage both write the same tvWarning. Only the latest
     * message is shown, and they differ only in text colour.
     */
    private fun showErrorMessage(@StringRes messageRes: Int) {
        binding.tvWarning.apply {
            visibility = View.VISIBLE
            text = getString(messageRes)
            setTextColor(ContextCompat.getColor(context, R.color.textErrorUiBackground))
        }
    }

    private fun showHelperMessage(@StringRes messageRes: Int) {
        binding.tvWarning.apply {
            visibility = View.VISIBLE
            text = getString(messageRes)
            setTextColor(ContextCompat.getColor(context, R.color.textHelper))
        }
    }

    /**
     * Not part of EmailUpdateView. Internal so same-module code can call it.
     */
    internal fun showSendToEmailHelper() {
        showHelperMessage(R.string.verification_send_to_email)
    }

    internal fun showEmailNotValid() {
        showErrorMessage(R.string.error_email_not_valid)
    }

    override fun showUnknownError() {
        Toast.makeText(
                this,
                R.string.default_unknown_error,
                Toast.LENGTH_LONG
        ).show()
    }

    override fun showRequestLimitError() {
        Toast.makeText(
                this,
                R.string.send_verification_email_request_limit,
                Toast.LENGTH_LONG
        ).show()
    }

    override fun showEmailVerified() {
        showHelperMessage(R.string.warning_email_registered_verified)
        binding.etEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_email_verified, 0)
        binding.tvDescription.visibility = View.GONE
        binding.btnSave.isEnabled = false
    }

    /**
     * The description becomes the warning text followed by the link text. LinkSpan covers only the
     * link part. LinkMovementMethod is set so the span receives taps.
     */
    override fun showEmailNotVerified() {
        binding.tvDescription.apply {
            visibility = View.VISIBLE
            movementMethod = LinkMovementMethod.getInstance()
        }

        val warning = getString(R.string.warning_email_registered_not_verified)
        val link = getString(R.string.request_email_verification)
        val linkClickListener = EmailLinkClickListener(this)
        val linkSpan = LinkSpan(
                linkClickListener,
                this
        )

        val text = SpannableStringBuilder().apply {
            // Taken before appending, so it is the index where the link starts. With a
            // 20-character warning and an 8-character link, the span covers 20 to 28.
            val linkLocation = warning.length
            append(warning).append(link)
            val length = link.length
            setSpan(
                    linkSpan,
                    linkLocation,
                    linkLocation + length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvDescription.text = text

        showErrorMessage(R.string.email_not_verified)
        binding.etEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_circle_exclamation_mark_fill, 0)
        binding.btnSave.isEnabled = false
    }

    override fun showVerificationSent() {
        VerificationDialog(
                this,
                VerificationDialog.Type.Sent
        ).show()
    }

    override fun showEmailAlreadyRegistered() {
        showErrorMessage(R.string.email_already_registered)
    }

    /**
     * Uses whatever is in the field at the time of the call, which may differ from the email last
     * set by setEmail.
     */
    override fun showConfirmEmailDialog() {
        val email = binding.etEmail.text.toString()
        VerificationDialog(
                this,
                VerificationDialog.Type.Email(email)
        ).show()
    }

    /**
     * Finishes without setResult, so the caller gets the default RESULT_CANCELED.
     */
    override fun closeScreen() {
        finish()
    }

    /**
     * The caller's onActivityResult receives 200 as resultCode.
     */
    override fun finishWithSuccess() {
        setResult(200)
        finish()
    }
}
