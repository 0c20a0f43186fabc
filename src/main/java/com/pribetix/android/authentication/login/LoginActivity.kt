/*
 * Hosts a Compose login screen backed by LoginViewModel. onCreate gives the view model the
 * onboarding source and builds Google and Facebook authenticators whose tokens and failures go
 * back to it. It then renders the view model's UI state, an optional login sheet and a stream of
 * one-off events. Result launchers for the register, OTP and age/gender contracts report their
 * outcomes to the same view model. The authenticators are assigned only in onCreate, so the sheet
 * callbacks and onActivityResult rely on onCreate having run first.
 */
package com.pribetix.android.authentication.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.lifecycleScope
import authcontract.AgeGenderContract
import authcontract.OtpContract
import authcontract.RegisterContract
import authenticator.FacebookAuthenticator
import authenticator.GoogleAuthenticator
import backpress.BackPressHandler
import com.pribetix.android.R
import com.pribetix.android.misc.BaseActivityMVVM
import com.pribetix.common.ui.EmptyBinding
import loginscreen.LoginOptionsSheet
import loginscreen.LoginPromptSheet
import loginscreen.LoginSheetState
import loginscreen.LoginViewModel
import kotlinx.coroutines.launch
import referrer.ReferrerExtras as IntentReferrer

@Suppress("EXPERIMENTAL_API_USAGE")
class LoginActivity : BaseActivityMVVM<EmptyBinding>("welcome_page") {
    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var googleAuthenticator: GoogleAuthenticator
    lateinit var facebookAuthenticator: FacebookAuthenticator

    internal val viewModel: LoginViewModel by viewModels()

    /**
     * Lazy, so the intent is read on first use in onCreate rather than at construction; a missing
     * or null extra becomes "undefined".
     */
    private val onBoardingSource: String by lazy { intent.getStringExtra(ON_BOARDING_SOURCE) ?: "undefined" }
    /**
     * False when the extra is absent; it is used only when the OTP flow returns.
     */
    private val skipContentPref: Boolean by lazy { intent.getBooleanExtra(SKIP_CONT_PREF, false) }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    internal val registerResultLauncher =
        registerForActivityResult(RegisterContract()) { status ->
            viewModel.onReturnFromRegister(status)
        }
    internal val otpResultLauncher =
        registerForActivityResult(OtpContract()) { status ->
            viewModel.onReturnFromOtp(status, skipContentPref)
        }
    internal val ageGenderResultLauncher =
        registerForActivityResult(AgeGenderContract()) {
            viewModel.onReturnFromAgeGender()
        }

    companion object {
        private const val ON_BOARDING_SOURCE = "on-boarding-source"
        private const val SKIP_CONT_PREF = "skip-cont-pref"

        /**
         * A null onBoardingSource is stored as a null string extra, which the onBoardingSource
         * property later reads as "undefined".
         */
        fun createIntent(
            context: Context,
            referrer: String,
            onBoardingSource: String? = null,
            skipContentPref: Boolean = false
        ): Intent {
            return Intent(context, LoginActivity::class.java)
                .also { IntentReferrer.putReferrer(it, referrer) }
                .putExtra(ON_BOARDING_SOURCE, onBoardingSource)
                .putExtra(SKIP_CONT_PREF, skipContentPref)
        }

        /**
         * Primary and Secondary share the options sheet, and Prompt shows the OTP prompt sheet. A
         * null state, or any other state, draws nothing.
         */
        @Composable
        internal fun renderLoginState(
            activity: LoginActivity,
            state: LoginSheetState?
        ) {
            when (state) {
                is LoginSheetState.Primary, is LoginSheetState.Secondary -> {
                    LoginOptionsSheet(
                        state,
                        onGoogleLoginClicked = {
                            activity.googleAuthenticator.signIn()
                        },
                        onFacebookLoginClicked = {
                            activity.facebookAuthenticator.logIn(activity)
                        },
                        onLoginWithOtpClicked = {
                            activity.viewModel.onLoginWithOtpClicked()
                        }
                    )
                }

                is LoginSheetState.Prompt -> {
                    // Back-to-login reuses onReturnFromRegister(false). Both OTP callbacks receive
                    // the phone number, but only sending a code passes it on; verifying forwards
                    // just the otp.
                    LoginPromptSheet(
                        state,
                        onBackToLoginClicked = {
                            activity.viewModel.onReturnFromRegister(false)
                        },
                        onVerifyOtpClicked = { phoneNumber, otp ->
                            activity.viewModel.onVerifyOtp(otp)
                        },
                        onSendCodeClicked = { phoneNumber ->
                            activity.viewModel.onSendCode(phoneNumber)
                        }
                    )
                }

                else -> {
                }
            }
        }

        /**
         * Suspends for as long as the events flow is collected, handing each event to
         * LoginEventCollector along with the scaffold state.
         */
        internal suspend fun collectEvents(
            activity: LoginActivity,
            scaffoldState: ScaffoldState
        ) {
            activity.viewModel.uiEvents().collect(LoginEventCollector(activity, scaffoldState))
        }
    }

    /**
     * Both authenticators receive every result, whatever its request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        googleAuthenticator.onActivityResult(requestCode, resultCode, data)
        facebookAuthenticator.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done before any content is set, so the view model has the source before the UI reads its
        // state.
        viewModel.setOnBoardingSource(onBoardingSource)
        // The token callback tags the provider by name ("google" or "facebook"), while failures
        // from both providers reach the same onProviderFailed.
        googleAuthenticator = GoogleAuthenticator(this, { viewModel.onProviderToken("google", it) }, viewModel::onProviderFailed)
        facebookAuthenticator = FacebookAuthenticator(this, { viewModel.onProviderToken("facebook", it) }, viewModel::onProviderFailed)

        val backPressHandler = BackPressHandler(this)
        // Handles back presses in a coroutine bound to the activity lifecycle
        lifecycleScope.launch {
            backPressHandler.observe()
        }

        setContent {
            // collectAsState without an initial value needs a StateFlow. sheetState is collected
            // as a plain Flow, so it starts at null and draws no sheet until its first emission.
            val loginState = viewModel.uiState().collectAsState().value
            val loginSheetState by viewModel.sheetState().collectAsState(initial = null)
            val scaffoldState = rememberScaffoldState()
            // Keyed on Unit, so event collection starts once when this content enters composition.
            // It is not restarted on recomposition and is cancelled when the content leaves.
            LaunchedEffect(Unit) {
                collectEvents(activity = this@LoginActivity, scaffoldState = scaffoldState)
            }
            Scaffold(
                scaffoldState = scaffoldState,
                backgroundColor = colorResource(id = R.color.uiBackground)
            ) {
                LoginContent(
                    state = loginState,
                    activity = this@LoginActivity
                )
            }
            // Placed as a sibling after the Scaffold rather than inside its content lambda.
            renderLoginState(
                activity = this,
                state = loginSheetState
            )
        }
    }
}
