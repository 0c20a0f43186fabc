/*
 * Callbacks through which the phone number presenter drives the screen. openPhoneNumberUpdate
 * receives the number a code was just sent to.
 */
package dm

/** What the phone number presenter shows. */
interface InputPhoneNumberView {
    fun setPhoneNumber(phoneNumber: String)
    fun setSubmitEnabled(enabled: Boolean)
    fun setVerifiedVisible(visible: Boolean)
    fun showPhoneNotValid()
    fun showSendCodeError()
    fun showProgress()
    fun hideProgress()
    fun showPhoneAlreadyVerified()
    fun openPhoneNumberUpdate(phoneNumber: String)
    fun showBlocker(blocker: PhoneBlocker)
}
