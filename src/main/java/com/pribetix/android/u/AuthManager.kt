package com.pribetix.android.u

import com.pribetix.android.model.Authentication

/** Keeps the session's authentication (user id, access token, e-mail). */
interface AuthManager {
    fun isUserLoggedIn(): Boolean

    fun saveAuthentication(authentication: Authentication)

    fun clearAuthentication()

    fun getAuthentication(): Authentication?
}
