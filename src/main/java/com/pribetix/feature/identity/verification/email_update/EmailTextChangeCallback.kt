package com.pribetix.feature.identity.verification.email_update

import android.util.Patterns

/** Each edit of the e-mail field: a well-formed address may be saved, another shows the error. */
class EmailTextChangeCallback(private val activity: EmailUpdateActivity) : (String) -> Unit {
    override fun invoke(email: String) {
        val valid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        if (valid) activity.showSendToEmailHelper() else activity.showEmailNotValid()
        activity.binding.btnSave.isEnabled = valid
    }
}
