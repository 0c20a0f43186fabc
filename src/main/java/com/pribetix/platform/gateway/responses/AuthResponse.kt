package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json

/**
 * Filled from the JSON key auth_tokens; null when that key is absent.
 */
data class AuthResponse(
    @Json(name = "auth_tokens")
    val accessTokens: LoginResponse.AccessTokenResponse?
)
