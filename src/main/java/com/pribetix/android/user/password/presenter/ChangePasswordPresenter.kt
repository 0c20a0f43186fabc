/*
 * attachView subscribes to the view's three text streams. The current and new fields get a length
 * error below MIN_LENGTH, typing in the confirmation clears its error, and submit is enabled from
 * all three together. onSubmitClick checks the match locally, calls the api off the main thread
 * and maps a failure to the view's errors. Every view subscription lives in one
 * CompositeDisposable.
 */
package com.pribetix.android.user.password.presenter

import com.pribetix.platform.api.PasswordApi
import com.pribetix.platform.gateway.requests.ChangePasswordRequest
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Changing the signed-in user's password: each field is checked as it is typed (at least 8
 * characters), the new one must match its confirmation, and the server checks the current one.
 */
class ChangePasswordPresenter(private val api: PasswordApi) {
    /**
     * Set by attachView; calling onSubmitClick before attachView throws, because the lateinit
     * property is still unset.
     */
    private lateinit var view: ChangePasswordView
    private val subscriptions = CompositeDisposable()

    fun attachView(view: ChangePasswordView) {
        this.view = view
        subscriptions.add(view.currentPasswordChanges().subscribe {
            // "abc" shows the length error, and "abcdefgh", with eight characters, clears it.
            if (it.length < MIN_LENGTH) view.showCurrentPasswordLengthError() else view.clearCurrentPasswordError()
        })
        subscriptions.add(view.newPasswordChanges().subscribe {
            if (it.length < MIN_LENGTH) view.showNewPasswordLengthError() else view.clearNewPasswordError()
        })
        subscriptions.add(view.confirmationChanges().subscribe { view.clearConfirmationError() })
        // combineLatest emits only after each stream has emitted once, so the submit state is not
        // changed until then. Lengths 8, 9 and 0 give false.
        subscriptions.add(Observable.combineLatest(view.currentPasswordChanges(), view.newPasswordChanges(), view.confirmationChanges()) { current: String, new: String, confirmation: String ->
            current.length >= MIN_LENGTH && new.length >= MIN_LENGTH && confirmation.isNotEmpty()
        }.subscribe { view.setSubmitEnabled(it) })
    }

    fun onSubmitClick(current: String, new: String, confirmation: String) {
        // The match is checked before any request is sent, and both the new-password field and the
        // confirmation field are marked.
        if (new != confirmation) {
            view.showNewPasswordMismatchError()
            view.showConfirmationMismatchError()
            return
        }
        // Submit is disabled while the request runs, so a second tap cannot send it again.
        view.setSubmitEnabled(false)
        MainScope().launch {
            try {
                // MainScope runs on the main thread, so the call moves to IO and the view calls
                // after it run back on the main thread.
                withContext(Dispatchers.IO) { api.changePassword(ChangePasswordRequest(current, new, confirmation)) }
                view.onPasswordUpdated()
            } catch (error: Exception) {
                view.setSubmitEnabled(true)
                // The server refuses with 422 and its reason: a wrong current password, or a new
                // password that its confirmation does not match
                val reason = (error as? HttpException)?.takeIf { it.code() == 422 }?.response()?.errorBody()?.string()
                when {
                    // reason is null when the error is not an HttpException, its code is not 422,
                    // or it has no error body.
                    reason == null -> view.showGeneralError()
                    reason.contains("current password") -> view.showCurrentPasswordInvalidError()
                    else -> {
                        view.showPasswordError()
                        view.showNewPasswordMismatchError()
                        view.showConfirmationMismatchError()
                    }
                }
            }
        }
    }

    private companion object {
        const val MIN_LENGTH = 8
    }
}
