package com.pribetix.identity.ui.resetpassword

/** What the reset-password presenter asks of its screen. */
interface ResetPasswordView {
    fun setSubmitEnabled(enable: Boolean)
    fun showResetPasswordError()
    fun onResetSuccess()
    fun setLoading(busy: Boolean)
    fun showEmailInvalid()
    fun clearEmailError()
}
