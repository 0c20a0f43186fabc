package com.pribetix.android.v3.login

import java.io.Serializable

/** The extras the v3 sign-in services are started with, and the broadcast that tells their outcome. */
object LoginExtras {
    @JvmStatic val googleTokenKey = "extra.google_token"
    @JvmStatic val facebookTokenKey = "extra.facebook_token"
    @JvmStatic val facebookIdKey = "extra.facebook_id"
    @JvmStatic val facebookAccountKey = "extra.facebook_account"

    /** The local broadcast a sign-in service sends when done, with its [LoginStatus] under [statusKey]. */
    @JvmStatic val loginResultAction = "com.pribetix.android.v3.login.RESULT"
    @JvmStatic val statusKey = "extra.login_status"
}

enum class LoginStatus : Serializable { SUCCESS, REGISTERED, NEED_EMAIL, EMAIL_HAS_BEEN_USED, NETWORK_ERROR, SERVER_ERROR }

enum class LoginType : Serializable { SIGN_IN, SIGN_OUT }
