/*
 * Moshi reads the auth_tokens key into accessTokens, which may be null.
 */
package com.pribetix.platform.gateway.responses

import com.pribetix.platform.identity.api.LoginApi
import com.squareup.moshi.Json

data class AuthResponse(
    @Json(name = "auth_tokens")
    val accessTokens: LoginApi.AccessTokenResponse?
)
