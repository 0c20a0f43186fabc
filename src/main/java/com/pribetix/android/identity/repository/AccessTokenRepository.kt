/*
 * Declares suspending operations to read the stored access and refresh tokens, save a new token
 * and clear what is stored.
 */
package com.pribetix.android.identity.repository

import com.pribetix.android.model.Authentication
import com.pribetix.platform.identity.entity.AccessToken

interface AccessTokenRepository {
    suspend fun getAccessToken(auth: Authentication?): String?

    suspend fun getRefreshToken(): String?

    suspend fun clear()

    suspend fun save(accessToken: AccessToken)
}
