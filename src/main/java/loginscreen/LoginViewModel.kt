package loginscreen

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.identity.domain.model.PhoneNumberAuthRequest
import com.pribetix.android.R
import com.pribetix.android.api.model.NewSmsVerificationRequest
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.android.v2.LoginRouter
import com.pribetix.android.v2.login.LoginPresenter
import com.pribetix.identity.domain.login.phonenumber.PhoneNumberAuthentication
import com.pribetix.platform.identity.api.LoginApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/** The welcome page's form: whether a sign-in is under way. */
data class LoginState(val loading: Boolean = false)

/** The sign-in sheet: the ways to sign in, shown again after a failed one, or the prompt for a phone and its code. */
sealed class LoginSheetState {
    object Primary : LoginSheetState()
    data class Secondary(@StringRes val message: Int) : LoginSheetState()
    data class Prompt(@StringRes val message: Int) : LoginSheetState()
}

/** What the screen does once: open the next screen of the flow, finish, or show a message. */
sealed class LoginEvent {
    data class OpenRegister(val onBoardingSource: String) : LoginEvent()
    object OpenOtp : LoginEvent()
    object OpenAgeGender : LoginEvent()
    data class Finish(val openContentPreference: Boolean = false) : LoginEvent()
    data class ShowMessage(@StringRes val message: Int) : LoginEvent()
}

/**
 * Signs in with e-mail and password, with a Google or Facebook token, or with a phone and the code
 * sent to it, and stores the signed-in user as the app keeps it. A user who registers from here, or
 * verifies a phone, is signed in too.
 */
class LoginViewModel(
    private val loginApi: LoginApi,
    private val authenticationManager: AuthenticationManager,
    private val loginRouter: LoginRouter,
    private val phoneNumberAuthentication: PhoneNumberAuthentication
) : ViewModel() {
    private val state = MutableStateFlow(LoginState())
    private val sheet = MutableStateFlow<LoginSheetState>(LoginSheetState.Primary)
    private val events = Channel<LoginEvent>(Channel.BUFFERED)
    private var onBoardingSource = "undefined"
    private var skipContentPref = true
    private var phoneNumber = ""

    fun uiState(): StateFlow<LoginState> = state

    fun sheetState(): Flow<LoginSheetState> = sheet

    fun uiEvents(): Flow<LoginEvent> = events.receiveAsFlow()

    fun setOnBoardingSource(source: String) {
        onBoardingSource = source
    }

    fun onLoginClicked(email: String, password: String) {
        val address = email.trim()
        when {
            address.isEmpty() -> events.trySend(LoginEvent.ShowMessage(R.string.error_email_not_valid))
            password.isEmpty() -> events.trySend(LoginEvent.ShowMessage(R.string.password_invalid))
            else -> signIn(byPassword = true) { loginApi.login(LoginApi.LoginRequest(address, password)).blockingGet().also { LoginPresenter.store(authenticationManager, it) } }
        }
    }

    /** A token from Google's or Facebook's sign-in ("google", "facebook"). */
    fun onProviderToken(provider: String, token: String) {
        signIn(byPassword = false) { loginRouter.loginWith(provider, token).toBlocking().first() }
    }

    fun onProviderFailed() {
        sheet.value = LoginSheetState.Secondary(R.string.error_login_failed)
    }

    fun onRegisterClicked() {
        events.trySend(LoginEvent.OpenRegister(onBoardingSource))
    }

    /** Registered (and so signed in): done; else the ways to sign in again. */
    fun onReturnFromRegister(status: Boolean) {
        if (status) events.trySend(LoginEvent.Finish()) else sheet.value = LoginSheetState.Primary
    }

    /** Asks for the phone to sign in with and the code sent to it. */
    fun onLoginWithOtpClicked() {
        sheet.value = LoginSheetState.Prompt(R.string.sign_in_phone)
    }

    /** Sends a sign-in code by SMS to [phone], which [onVerifyOtp] then signs in with. */
    fun onSendCode(phone: String) {
        phoneNumber = phone.trim()
        viewModelScope.launch {
            val sent = runCatching { withContext(Dispatchers.IO) { loginApi.sendPhoneLoginCode(NewSmsVerificationRequest(phoneNumber)).blockingAwait() } }.isSuccess
            events.send(LoginEvent.ShowMessage(if (sent) R.string.requesting_resend_verifaction_code_success else R.string.failed_to_send_verification_code))
        }
    }

    /** A verified phone goes on to age and gender, then (unless skipped) the content preferences; an unverified one prompts again. */
    fun onReturnFromOtp(status: Boolean, skipContentPref: Boolean) {
        this.skipContentPref = skipContentPref
        if (status) events.trySend(LoginEvent.OpenAgeGender) else sheet.value = LoginSheetState.Prompt(R.string.verifying_phone_failed)
    }

    /** Signs in with the phone the code was sent to and [otp]; a cancelled sign-in is a failed one. */
    fun onVerifyOtp(otp: String) {
        signIn(byPassword = false) {
            val result = phoneNumberAuthentication.authenticate(PhoneNumberAuthRequest(phoneNumber, otp.trim())).blockingGet()
            check(result is PhoneNumberAuthentication.Result.Success)
            LoginPresenter.store(authenticationManager, result.response.login)
        }
    }

    fun onReturnFromAgeGender() {
        events.trySend(LoginEvent.Finish(openContentPreference = !skipContentPref))
    }

    /** A refused password or unknown e-mail is told as such; any other failure as a failed sign-in. */
    private fun signIn(byPassword: Boolean, call: () -> Any) {
        if (state.value.loading) return
        state.value = LoginState(loading = true)
        viewModelScope.launch {
            val failure = runCatching { withContext(Dispatchers.IO) { call() } }.exceptionOrNull()
            state.value = LoginState()
            if (failure == null) {
                events.send(LoginEvent.Finish())
                return@launch
            }
            val code = generateSequence(failure) { it.cause }.filterIsInstance<HttpException>().firstOrNull()?.code()?.takeIf { byPassword }
            events.send(LoginEvent.ShowMessage(when (code) {
                401 -> R.string.error_invalid_password
                404 -> R.string.error_email_not_registered
                else -> R.string.error_login_failed
            }))
        }
    }
}
