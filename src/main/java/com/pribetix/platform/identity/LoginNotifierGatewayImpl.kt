/*
 * Keeps one boolean in SharedPreferences saying whether a login still has to be announced;
 * setLoginNeedToNotify writes it and shouldNotify reads it, returning false until it is first set.
 */
package com.pribetix.platform.identity

import android.content.SharedPreferences
import androidx.core.content.edit
import com.pribetix.identity.external.login.LoginNotifier

class LoginNotifierGatewayImpl(
    private val sharedPreferences: SharedPreferences
) : LoginNotifier {

    companion object {
        private const val KEY_SHOULD_NOTIFY_LOGIN =
            "LoginNotifierGatewayImpl.key_login_notifier"
    }

    override fun setLoginNeedToNotify(value: Boolean) {
        // Without commit = true, edit applies asynchronously, so the disk write may finish after
        // this returns.
        sharedPreferences.edit {
            putBoolean(KEY_SHOULD_NOTIFY_LOGIN, value)
        }
    }

    override fun shouldNotify(): Boolean = sharedPreferences.getBoolean(KEY_SHOULD_NOTIFY_LOGIN, false)
}
