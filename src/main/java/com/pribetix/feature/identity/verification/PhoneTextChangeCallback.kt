package com.pribetix.feature.identity.verification

/** Each edit of the phone field goes to the presenter, which enables saving a well-formed number. */
class PhoneTextChangeCallback(private val activity: InputPhoneNumberActivity) : (String) -> Unit {
    override fun invoke(phone: String) = activity.presenter.onPhoneChanged(phone)
}
