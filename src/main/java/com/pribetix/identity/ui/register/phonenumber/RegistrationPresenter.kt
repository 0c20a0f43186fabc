package com.pribetix.identity.ui.register.phonenumber

import android.util.Patterns
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.platform.identity.api.LoginApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Registration with an e-mail and a password: the e-mail step, then the password step. A
 * registered user is signed in at once (the reply carries the tokens) and stored as the app keeps
 * a sign-in.
 */
class RegistrationPresenter(
    private val loginApi: LoginApi,
    private val authenticationManager: AuthenticationManager
) {
    private lateinit var view: RegistrationView
    private var userId = ""
    private var password = ""
    private var onBoardingSource: String? = null
    private var request: Disposable? = null

    fun attach(view: RegistrationView) {
        this.view = view
    }

    fun setOnBoardingSource(source: String?) {
        onBoardingSource = source
    }

    fun onUserIdChanged(text: String) {
        userId = text.trim()
        view.clearPhoneError()
    }

    fun onPasswordChanged(text: String) {
        password = text
        view.clearPasswordError()
        view.setSubmitEnabled(text.isNotEmpty())
    }

    fun onPrimaryClicked() {
        if (Patterns.EMAIL_ADDRESS.matcher(userId).matches()) view.showProgress() else view.showPhoneEmailInvalid()
    }

    /** The password rule of the v2 registration form: 8 to 255 characters, not all blank. */
    fun onSubmitClicked() {
        if (!PASSWORD.matches(password)) {
            view.showPasswordInvalid()
            return
        }
        view.setLoading(true)
        // The screen asks for no name; the account's name stays empty.
        request = loginApi.register(LoginApi.RegisterRequest(userId, password, ""))
            .subscribeOn(Schedulers.io())
            .doOnSuccess { authenticationManager.saveAuthentication(it.authentication.uid.toLong(), it.authentication.token, it.authentication.email, it.broadcaster) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.setLoading(false)
                view.onRegistrationSuccess()
            }, { error ->
                view.setLoading(false)
                // the server's own reason ("error" in its reply) where it gave one
                val message = (error as? HttpException)?.response()?.errorBody()?.string()
                    ?.let { runCatching { JSONObject(it).getString("error") }.getOrNull() }
                if (message != null) view.showErrorMessage(message) else view.showRegistrationFailed()
            })
    }

    /** The terms and privacy pages are not in the tree; their links open nothing yet. */
    fun onFirstLinkClicked() {
    }

    fun onSecondLinkClicked() {
    }

    private companion object {
        val PASSWORD = Regex("^(?=.*[^\\s]).{8,255}$")
    }
}
