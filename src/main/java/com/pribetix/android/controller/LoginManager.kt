package com.pribetix.android.controller

import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.android.v2.login.LoginPresenter
import com.pribetix.platform.identity.api.LoginApi

/** Keeps a sign-in the server answered as the app keeps it (the stored user and token). */
class LoginManager(private val authenticationManager: AuthenticationManager) {
    fun store(response: LoginApi.LoginResponse) = LoginPresenter.store(authenticationManager, response)
}
