/*
 * Drives the reset-password screen. Each e-mail edit is trimmed and checked against Android's
 * e-mail pattern, then shown as an error state and as whether submit is enabled. Submitting posts
 * the last stored e-mail on an IO thread and reports success or failure on the main thread.
 */
package com.pribetix.identity.ui.resetpassword

import android.util.Patterns
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Forgotten password: a valid e-mail may be sent; the server mails the reset instructions. */
class ResetPasswordPresenter(private val api: ResetPasswordApi) {
    /**
     * Set by attach. Any handler called before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var view: ResetPasswordView
    private var email = ""
    private var onBoardingSource: String? = null
    private var request: Disposable? = null

    fun attach(view: ResetPasswordView) {
        this.view = view
    }

    fun setOnBoardingSource(source: String?) {
        onBoardingSource = source
    }

    fun onEmailChanged(text: String) {
        email = text.trim()
        val valid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        // An empty field clears the error instead of flagging it, though submit still stays
        // disabled because it is not a valid address.
        if (valid || email.isEmpty()) view.clearEmailError() else view.showEmailInvalid()
        view.setSubmitEnabled(valid)
    }

    fun onSubmitClicked() {
        view.setLoading(true)
        request = api.resetPassword(ResetPasswordApi.ResetPasswordRequest(email))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.setLoading(false)
                view.onResetSuccess()
            }, {
                view.setLoading(false)
                view.showResetPasswordError()
            })
    }
}
