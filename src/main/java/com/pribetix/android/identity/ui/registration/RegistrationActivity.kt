package com.pribetix.android.identity.ui.registration

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.pribetix.android.R
import core.auth.identity.ui.databinding.RegistrationBinding
import kotlinx.coroutines.launch
import mvvm.RegistrationPresenter
import registrationscreen.RegistrationEvent
import registrationscreen.RegistrationState
import registrationscreen.RegistrationViewModel

/**
 * Registration with e-mail and password: the e-mail step, then the password step. The new account
 * is signed in at once; the screen then ends with RESULT_OK. The login link and back end it without
 * a result.
 */
class RegistrationActivity : Hilt_RegistrationActivity<RegistrationPresenter>() {
    private val presenter: RegistrationPresenter by viewModels<RegistrationViewModel>()
    private lateinit var binding: RegistrationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.setOnBoardingSource(intent.getStringExtra(ON_BOARDING_SOURCE) ?: "undefined")
        intent.getStringExtra(EMAIL)?.let { binding.etUserIdRegistration.setText(it) }
        binding.primaryButton.setOnClickListener { binding.passwordLayout.visibility = View.VISIBLE }
        binding.submitButton.setOnClickListener {
            presenter.onRegisterClicked(binding.etUserIdRegistration.text.toString(), binding.etPasswordRegistration.text.toString())
        }
        binding.tvLogin.setOnClickListener { finish() }
        binding.backButton.setOnClickListener { finish() }
        lifecycleScope.launch { presenter.uiState().collect { show(it) } }
        lifecycleScope.launch { presenter.uiEvents().collect { onEvent(it) } }
    }

    /** An invalid e-mail is told on the e-mail field; any other refusal on the password field. */
    private fun show(state: RegistrationState) {
        binding.submitButton.isEnabled = !state.loading
        val error = state.error?.let { getString(it) }
        binding.phoneLayout.error = error.takeIf { state.error == R.string.error_email_not_valid }
        binding.passwordLayout.error = error.takeIf { state.error != R.string.error_email_not_valid }
    }

    private fun onEvent(event: RegistrationEvent) {
        if (event == RegistrationEvent.Registered) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        const val ON_BOARDING_SOURCE = "on-boarding-source"
        const val EMAIL = "email"
    }
}
