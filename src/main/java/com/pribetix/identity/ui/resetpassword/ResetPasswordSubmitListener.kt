package com.pribetix.identity.ui.resetpassword

import android.view.View

/** The reset screen's submit button: ask for the reset mail. */
class ResetPasswordSubmitListener(private val context: ResetPasswordActivity) : View.OnClickListener {
    override fun onClick(view: View) = context.presenter.onSubmitClicked()
}
