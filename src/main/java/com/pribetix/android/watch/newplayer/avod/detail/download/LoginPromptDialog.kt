package com.pribetix.android.watch.newplayer.avod.detail.download

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.pribetix.android.R
import com.pribetix.android.authentication.login.LoginActivity

/** Asks a signed-out user to sign in before downloading; signing in opens the login screen. */
class LoginPromptDialog(context: Context) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.download_login_prompt))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.login)) { _, _ ->
            context.startActivity(LoginActivity.createIntent(context, "download"))
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.action_close), DialogButtonListener(NoOpAction))
    }
}
