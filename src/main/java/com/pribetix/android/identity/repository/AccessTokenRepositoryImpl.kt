/*
 * Keeps tokens in a local DAO and refreshes the access token through the login API. getAccessToken
 * returns null when there is no authentication. It refreshes when the stored token is empty or
 * expired and the last attempt was over 15 minutes ago. Otherwise it returns the stored token. Any
 * exception is logged and turns into null.
 */
package com.pribetix.android.identity.repository

import com.pribetix.android.model.Authentication
import com.pribetix.platform.gateway.responses.getAccessTokenFromHeader
import com.pribetix.platform.identity.api.LoginApi
import java.util.Date
import logging.Logger
import storage.AccessTokenDao
import token.AccessToken
import entity.AccessTokenEntity

class AccessTokenRepositoryImpl(
    private val accessTokenDao: AccessTokenDao,
    private val loginApi: LoginApi
) : AccessTokenRepository {

    private suspend fun isTokenEmpty(): Boolean {
        return accessTokenDao.getAccessToken().isNullOrEmpty()
    }

    private suspend fun isTokenExpired(): Boolean {
        // A missing expiry date counts as expired, so the token is refreshed whenever the time
        // limit allows.
        return accessTokenDao.getExpiryDate()
            ?.let { date -> date.time < Date().time } ?: true
    }

    private suspend fun shouldRefreshToken(): Boolean {
        return if (isTokenEmpty()) true else isTokenExpired()
    }

    override suspend fun clear() {
        accessTokenDao.clear()
    }

    override suspend fun getAccessToken(
        auth: Authentication?
    ): String? {
        return try {
            when {
                isNotLogin(auth) -> null
                // refresh at most once every 15 minutes
                shouldRefreshToken() && System.currentTimeMillis() - lastCall > 1_000*60*15 -> {
                    // lastCall is set before the request, so a failed refresh also blocks retries:
                    // after a failure at t=0, the stored token, even if expired, is returned until
                    // t=900000 ms.
                    lastCall = System.currentTimeMillis()
                    val response = loginApi.refreshToken().execute()
                    // A response without a token header returns null here, before clear runs, so
                    // the stored tokens stay untouched.
                    val accessTokenL = response.getAccessTokenFromHeader()?.mapToAccessToken() ?: return null
                    // Cleared only once a new token came, so a failed refresh keeps the refresh
                    // token for the next try.
                    clear()
                    save(accessTokenL)
                    accessTokenL.accessToken
                }
                else -> accessTokenDao.getAccessToken()
            }
        } catch (e: Exception) {
            Logger.d(TAG, "error getAccess Token : ${e.message}", e)
            null
        }
    }

    override suspend fun getRefreshToken(): String? {
        return accessTokenDao.getRefreshToken()
    }

    override suspend fun save(accessToken: AccessToken) {
        accessTokenDao.insert(
            AccessTokenEntity(
                accessToken = accessToken.accessToken,
                refreshToken = accessToken.refreshToken,
                expiryDate = accessToken.expiresAt,
                tokenType = accessToken.tokenType
            )
        )
    }

    private fun isNotLogin(auth: Authentication?) = auth == null

    companion object {
        private const val TAG = "AccessTokenRepository"
    }

     /**
      * Starts at 0, so the first call on a new instance can refresh at once; the value is kept per
      * instance only.
      */
     var lastCall : Long = 0
}
