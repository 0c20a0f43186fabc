package registrationscreen

import android.util.Patterns
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribetix.android.R
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.android.v2.LoginRouter
import com.pribetix.android.v2.login.LoginPresenter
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

/** The registration form: whether a registration is under way, and why the last one was refused. */
data class RegistrationState(val loading: Boolean = false, @StringRes val error: Int? = null)

/** Registered (and signed in): verify the phone next; then age and gender. */
sealed class RegistrationEvent {
    object Registered : RegistrationEvent()
    object OpenAgeGender : RegistrationEvent()
}

/**
 * Registers a new account with e-mail and password (8 characters at least), or signs up with a
 * Google or Facebook token; the new user is signed in and stored as the app keeps it.
 */
class RegistrationViewModel(
    private val loginApi: LoginApi,
    private val authenticationManager: AuthenticationManager,
    private val loginRouter: LoginRouter
) : ViewModel(), mvvm.RegistrationPresenter {
    private val state = MutableStateFlow(RegistrationState())
    private val events = Channel<RegistrationEvent>(Channel.BUFFERED)
    private var onBoardingSource = "undefined"

    override fun uiState(): StateFlow<RegistrationState> = state

    override fun uiEvents(): Flow<RegistrationEvent> = events.receiveAsFlow()

    override fun setOnBoardingSource(source: String) {
        onBoardingSource = source
    }

    override fun onRegisterClicked(email: String, password: String) {
        val address = email.trim()
        when {
            !Patterns.EMAIL_ADDRESS.matcher(address).matches() -> state.value = RegistrationState(error = R.string.error_email_not_valid)
            password.length < 8 -> state.value = RegistrationState(error = R.string.error_password_length)
            // The form asks for no name; the account's name stays empty.
            else -> register(R.string.error_registration_failed) {
                loginApi.register(LoginApi.RegisterRequest(address, password, "")).blockingGet().also { LoginPresenter.store(authenticationManager, it) }
            }
        }
    }

    /** A token from Google's or Facebook's sign-in ("google", "facebook"). */
    fun onProviderToken(provider: String, token: String) {
        register(R.string.error_login_failed) { loginRouter.loginWith(provider, token).toBlocking().first() }
    }

    fun onProviderFailed() {
        state.value = RegistrationState(error = R.string.error_login_failed)
    }

    /** Whether or not the phone was verified, age and gender come next. */
    fun onReturnFromOtp(result: Boolean) {
        events.trySend(RegistrationEvent.OpenAgeGender)
    }

    /** An e-mail already taken (422) is told as such; any other failure as [failed]. */
    private fun register(@StringRes failed: Int, call: () -> Any) {
        if (state.value.loading) return
        state.value = RegistrationState(loading = true)
        viewModelScope.launch {
            val failure = runCatching { withContext(Dispatchers.IO) { call() } }.exceptionOrNull()
            if (failure == null) {
                state.value = RegistrationState()
                events.send(RegistrationEvent.Registered)
                return@launch
            }
            val code = generateSequence(failure) { it.cause }.filterIsInstance<HttpException>().firstOrNull()?.code()
            state.value = RegistrationState(error = if (code == 422) R.string.email_already_registered else failed)
        }
    }
}
