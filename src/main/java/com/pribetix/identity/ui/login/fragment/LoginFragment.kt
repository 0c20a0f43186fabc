/*
 * Checks the two fields on each tap of the login button and, if both are filled, sends the request
 * through loginApi. The reply is saved through authenticationManager on the io thread before the
 * result reaches the main thread, so the session exists when the listener runs. Every failure is
 * shown on the password field.
 */
package com.pribetix.identity.ui.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.pribetix.android.R
import com.pribetix.android.VidioApplication
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.platform.identity.api.LoginApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * E-mail and password sign-in form. A signed-in user is stored as the app keeps it (the
 * Authentication and Profile tables) before the hosting [Listener] hears of it.
 */
class LoginFragment : Fragment() {

    /**
     * The hosting activity must implement this, because the success path casts activity to it and
     * would throw otherwise.
     */
    interface Listener {
        fun onLoginSucceeded()
    }

    /**
     * Set by the component's inject in onCreate, so neither may be read earlier.
     */
    lateinit var loginApi: LoginApi
    lateinit var authenticationManager: AuthenticationManager
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VidioApplication.getInstance().getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_email_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val email = view.findViewById<EditText>(R.id.input_email)!!
        val password = view.findViewById<EditText>(R.id.input_password)!!
        view.findViewById<View>(R.id.button_login)!!.setOnClickListener {
            val address = email.text.toString().trim()
            // The e-mail is checked first, so one tap shows at most one error. Only emptiness is
            // checked, and only the address is trimmed.
            when {
                address.isEmpty() -> email.error = getString(R.string.error_email_not_valid)
                password.text.isEmpty() -> password.error = getString(R.string.password_invalid)
                else -> login(address, password.text.toString(), password)
            }
        }
    }

    private fun login(email: String, password: String, passwordField: EditText) {
        // saveAuthentication runs in doOnSuccess, still on the io thread, before observeOn moves
        // the result to the main thread.
        disposables.add(loginApi.login(LoginApi.LoginRequest(email, password))
            .subscribeOn(Schedulers.io())
            .doOnSuccess { authenticationManager.saveAuthentication(it.authentication.uid.toLong(), it.authentication.token, it.authentication.email, it.broadcaster) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (activity as Listener).onLoginSucceeded() }, { error ->
                passwordField.error = getString(when ((error as? HttpException)?.code()) {
                    // A 401 shows the invalid password text and a 404 the unregistered e-mail
                    // text. A network failure is no HttpException, so its code is null and it gets
                    // the generic failure text.
                    401 -> R.string.error_invalid_password
                    404 -> R.string.error_email_not_registered
                    else -> R.string.error_login_failed
                })
            }))
    }

    override fun onDestroyView() {
        // clear disposes the pending login so its reply cannot touch the old fields, yet keeps the
        // container usable when the view is created again.
        disposables.clear()
        super.onDestroyView()
    }
}
