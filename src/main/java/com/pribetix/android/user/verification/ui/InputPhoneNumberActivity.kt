// The screen that the Hilt base Hilt_InputPhoneNumberActivity builds, in its package
package com.pribetix.feature.identity.verification

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.pribetix.android.R
import com.pribetix.android.v2.verifyphone.VerifyPhoneActivity
import ck.EdgeToEdgeHelper
import dm.InputPhoneNumberPresenter
import dm.InputPhoneNumberView
import dm.PhoneBlocker
import em.BlockerDialog
import gm.TextChangeWatcher
import javax.inject.Inject
import com.pribetix.common.ui.customview.LoadingDialog
import th.ActivityInputPhoneNumberBinding

/**
 * Phone-number view of InputPhoneNumberPresenter. Typing goes to PhoneTextChangeCallback and save
 * goes to submitPhone. When VerifyPhoneActivity returns RESULT_OK, this screen also finishes with
 * RESULT_OK.
 */
class InputPhoneNumberActivity : Hilt_InputPhoneNumberActivity(), InputPhoneNumberView {

    private lateinit var binding: ActivityInputPhoneNumberBinding
    private lateinit var progressDialog: LoadingDialog
    /**
     * A single BlockerDialog is created in onCreate and reused for every showBlocker call.
     */
    private lateinit var phoneDialogBlocked: BlockerDialog

    @Inject
    lateinit var presenter: InputPhoneNumberPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.apply(this)

        super.onCreate(savedInstanceState)

        binding = ActivityInputPhoneNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        progressDialog = LoadingDialog(
                this,
                R.style.VidioLoadingDialog
        )

        phoneDialogBlocked = BlockerDialog(this)

        // Index 0 is the left drawable of tvVerified. The safe call skips the tint when none is
        // set. SRC_ATOP recolours the icon's visible pixels with the green colour.
        binding.tvVerified.compoundDrawables[0]?.apply {
            setColorFilter(
                    ResourcesCompat.getColor(resources, R.color.very_greenish, null),
                    PorterDuff.Mode.SRC_ATOP
            )
        }

        // Each edit is forwarded to PhoneTextChangeCallback, which is given this activity.
        binding.etPhone.addTextChangedListener(
                TextChangeWatcher(
                        PhoneTextChangeCallback(this)
                )
        )
        binding.btnSave.setOnClickListener {
            presenter.submitPhone(binding.etPhone.text.toString())
        }

        // Attach comes last, after binding, progressDialog and phoneDialogBlocked are all
        // initialised.
        presenter.attach(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * setText fires the text watcher synchronously, before the next line. Disabling save
     * afterwards overrides anything the callback enabled, until setSubmitEnabled(true) is called.
     */
    override fun setPhoneNumber(phoneNumber: String) {
        binding.etPhone.apply {
            setText(phoneNumber)
            setSelection(phoneNumber.length)
        }
        binding.btnSave.isEnabled = false
    }

    /**
     * tilPhone.error is shared with showPhoneNotValid and showSendCodeError, so the latest call
     * wins. Enabling clears any of their messages.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        binding.btnSave.isEnabled = enabled
        if (enabled) {
            binding.tilPhone.error = null
        } else {
            binding.tilPhone.error = getString(R.string.verify_phone_input_valid_phone)
        }
    }

    override fun setVerifiedVisible(visible: Boolean) {
        binding.tvVerified.isVisible = visible
    }

    override fun showPhoneNotValid() {
        binding.tilPhone.error = getString(R.string.phone_not_valid)
    }

    override fun showSendCodeError() {
        binding.tilPhone.error = getString(R.string.failed_to_send_verification_code)
    }

    override fun showProgress() {
        progressDialog.show()
    }

    override fun hideProgress() {
        progressDialog.dismiss()
    }

    override fun showPhoneAlreadyVerified() {
        Toast.makeText(this, getString(R.string.phone_already_verified), Toast.LENGTH_LONG).show()
    }

    override fun openPhoneNumberUpdate(phoneNumber: String) {
        // Request code 5001 must match the check in onActivityResult.
        // The code was sent to phoneNumber; the v2 verify-phone screen takes it and answers RESULT_OK
        startActivityForResult(Intent(this, VerifyPhoneActivity::class.java), 5001)
    }

    /**
     * Each blocker is shown on the same dialog instance.
     */
    override fun showBlocker(blocker: PhoneBlocker) {
        phoneDialogBlocked.show(blocker)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only an OK result from the update screen shows the verified label and ends this screen
            // with RESULT_OK for its caller. Other codes and results fall through, and super is
            // still called.
            requestCode == 5001 && resultCode == RESULT_OK -> {
                setVerifiedVisible(true)
                setResult(RESULT_OK)
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
