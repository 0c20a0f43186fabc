/*
 * Contract between the password-change presenter and its screen: three Observable<String> streams
 * carry each field's edits, and the show and clear methods put per-field errors, the submit
 * button's state and the outcome on screen.
 */
package com.pribetix.android.user.password.presenter

import io.reactivex.Observable

/** What the change-password presenter asks of its screen. */
interface ChangePasswordView {
    fun setSubmitEnabled(isEnable: Boolean)
    fun onPasswordUpdated()
    fun showPasswordError()
    fun hideNewPasswordError()
    fun showGeneralError()
    fun currentPasswordChanges(): Observable<String>
    fun clearCurrentPasswordError()
    fun showCurrentPasswordInvalidError()
    fun showCurrentPasswordLengthError()
    fun newPasswordChanges(): Observable<String>
    fun clearNewPasswordError()
    fun showNewPasswordLengthError()
    fun confirmationChanges(): Observable<String>
    fun clearConfirmationError()
    /**
     * The new-password and confirmation fields each get their own mismatch message.
     */
    fun showNewPasswordMismatchError()
    fun showConfirmationMismatchError()
}
