package com.pribetix.kmm.api.config

/** The signed-in user's authentication token, or null while no one is signed in. */
fun interface AuthenticationProvider {
    fun get(): String?
}

/** A short-lived access token for calls that ask for one, or null when there is none. */
fun interface AccessTokenProvider {
    suspend fun getAccessToken(): String?
}
