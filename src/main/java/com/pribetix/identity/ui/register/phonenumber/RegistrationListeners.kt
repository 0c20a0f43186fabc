package com.pribetix.identity.ui.register.phonenumber

import android.view.View

/** Back arrow of the registration screen. */
class RegistrationBackListener(private val context: RegistrationActivity) : View.OnClickListener {
    override fun onClick(view: View) = context.onBackPressed()
}

/** The e-mail step's button: go on to the password step. */
class RegistrationPrimaryListener(private val context: RegistrationActivity) : View.OnClickListener {
    override fun onClick(view: View) = context.presenter.onPrimaryClicked()
}

/** The password step's button: register. */
class RegistrationSubmitListener(private val context: RegistrationActivity) : View.OnClickListener {
    override fun onClick(view: View) = context.presenter.onSubmitClicked()
}
