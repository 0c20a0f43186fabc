/*
 * Declares the callbacks a registration presenter drives on its screen: progress and loading,
 * enabling submit, phone, e-mail and password errors, and how registration ended.
 */
package com.pribetix.identity.ui.register.phonenumber

/** What the registration presenter asks of its screen. */
interface RegistrationView {
    fun showProgress()
    fun hidePasswordError()
    fun showPasswordInvalid()
    fun onRegistrationSuccess()
    fun showRegistrationErrorMessage()
    fun showUnsupportedCountryCode()
    fun setLoading(busy: Boolean)
    fun showErrorMessage(failureMessage: String)
    fun setSubmitEnabled(enable: Boolean)
    fun showRegistrationFailed()
    fun showPhoneEmailInvalid()
    fun clearPhoneError()
    fun clearPasswordError()
}
