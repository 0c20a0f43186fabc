package com.pribetix.feature.identity.verification.email_update

/** The "send the verification again" link: asks the presenter to send it to the stored e-mail. */
class EmailLinkClickListener(private val activity: EmailUpdateActivity) : () -> Unit {
    override fun invoke() = activity.presenter.sendVerification()
}
