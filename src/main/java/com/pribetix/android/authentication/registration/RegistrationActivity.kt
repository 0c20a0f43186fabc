/*
 * Hosts a Compose registration screen backed by RegistrationViewModel, wired like the login
 * screen. onCreate passes the onboarding source to the view model and builds Google and Facebook
 * authenticators that report to it. It then starts back-press handling, renders the UI state and
 * collects events through RegistrationEventCollector. OTP results go back to the view model, while
 * any age/gender result simply finishes this activity. navigateToLogin carries the same onboarding
 * source over to LoginActivity.
 */
package com.pribetix.android.authentication.registration

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.lifecycleScope
import authcontract.AgeGenderContract
import authcontract.OtpContract
import authenticator.FacebookAuthenticator
import authenticator.GoogleAuthenticator
import backpress.BackPressHandler
import com.pribetix.android.R
import com.pribetix.android.authentication.login.LoginActivity
import com.pribetix.android.misc.BaseActivityMVVM
import com.pribetix.common.ui.EmptyBinding
import registrationscreen.RegistrationViewModel
import kotlinx.coroutines.launch

class RegistrationActivity : BaseActivityMVVM<EmptyBinding>("registration_activity") {
    /**
     * Set only in onCreate; onActivityResult reads both, so they must exist before any result
     * arrives.
     */
    lateinit var googleAuthenticator: GoogleAuthenticator
    lateinit var facebookAuthenticator: FacebookAuthenticator

    internal val viewModel: RegistrationViewModel by viewModels()

    /**
     * The result value is ignored: returning from the age/gender screen always finishes this
     * activity.
     */
    internal val requestResultLauncher =
        registerForActivityResult(AgeGenderContract()) {
            finish()
        }

    internal val otpResultLauncher =
        registerForActivityResult(OtpContract()) { result ->
            viewModel.onReturnFromOtp(result)
        }

    /**
     * Read lazily from the intent; a missing extra becomes "undefined". navigateToLogin passes
     * that string on, so LoginActivity gets "undefined" rather than null.
     */
    private val onBoardingSource: String by lazy { intent.getStringExtra(ON_BOARDING_SOURCE) ?: "undefined" }

    /**
     * Every result, whatever its request code, is forwarded to both authenticators.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        googleAuthenticator.onActivityResult(requestCode, resultCode, data)
        facebookAuthenticator.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setOnBoardingSource(onBoardingSource)
        googleAuthenticator = GoogleAuthenticator(this, { viewModel.onProviderToken("google", it) }, viewModel::onProviderFailed)
        facebookAuthenticator = FacebookAuthenticator(this, { viewModel.onProviderToken("facebook", it) }, viewModel::onProviderFailed)
        val backPressHandler = BackPressHandler(this@RegistrationActivity)
        // Handles back presses in a coroutine bound to the activity lifecycle, started once
        lifecycleScope.launch {
            backPressHandler.observe()
        }
        setContent {
            val state = viewModel.uiState().collectAsState().value
            val scaffoldState = rememberScaffoldState()
            // Starts once per entry into composition; unlike the login screen, the collector gets
            // only the activity, not the scaffold state.
            LaunchedEffect(Unit) {
                viewModel.uiEvents().collect(RegistrationEventCollector(this@RegistrationActivity))
            }
            Scaffold(
                scaffoldState = scaffoldState,
                backgroundColor = colorResource(id = R.color.uiBackground)
            ) {
                RegistrationContent(state = state, activity = this@RegistrationActivity)
            }
        }
    }

    companion object {
        private const val ON_BOARDING_SOURCE = "on-boarding-source"
        const val DEFAULT_FLAGS = 0

        /**
         * Reaches the private onBoardingSource through the companion, which shares the class's
         * private scope.
         */
        fun navigateToLogin(activity: RegistrationActivity) {
            val intent =
                LoginActivity.createIntent(context = activity, referrer = "registration_activity", onBoardingSource = activity.onBoardingSource)
            // Bring back an existing login screen instead of stacking a new one
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    data class RegistrationExtra(val onBoardingSource: String?, val email: String?)
}
