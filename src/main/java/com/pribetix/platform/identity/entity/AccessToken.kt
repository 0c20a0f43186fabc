/*
 * Holds two token strings, each paired with its own Date, compared by value.
 */
package com.pribetix.platform.identity.entity

import java.util.Date

data class AccessToken(
        val accessToken: String,
        val refreshToken: String,
        val accessTokenRefreshTime: Date,
        val refreshTokenRefreshTime: Date
)
