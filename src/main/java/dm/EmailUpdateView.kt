/*
 * Callbacks through which the e-mail presenter drives the screen. Request results arrive on the
 * main thread, and a failed profile read calls showUnknownError, then closeScreen.
 */
package dm

/** What the e-mail update presenter shows. */
interface EmailUpdateView {
    fun setEmail(email: String)
    fun showEmailInvalid()
    fun showProgress()
    fun hideProgress()
    fun showEmailNotRegistered()
    fun showUnknownError()
    fun showRequestLimitError()
    fun showEmailVerified()
    fun showEmailNotVerified()
    fun showVerificationSent()
    fun showEmailAlreadyRegistered()
    fun showConfirmEmailDialog()
    fun closeScreen()
    fun finishWithSuccess()
}
