/*
 * Persists the service-token list in SharedPreferences as one JSON string, wrapping it in Tokens
 * before serialization.
 */
package com.pribetix.platform.identity

import android.content.SharedPreferences
import com.pribetix.identity.external.login.ServiceTokenRepository
import e.j.f.b.a.ServiceToken
import e.j.g.f.a.JsonSerializer

class ServiceTokenRepositoryImpl(
    val preferences: SharedPreferences
) : ServiceTokenRepository {

    companion object {
        const val KEY_SERVICE_TOKENS: String = "service-tokens"
    }

    data class Tokens(val tokens: List<ServiceToken>)

    override fun save(serviceTokens: List<ServiceToken>) {
        val string = JsonSerializer.toJson(Tokens(serviceTokens))
        /**
         * commit() writes synchronously, so the tokens are on disk when save returns.
         */
        preferences.edit().putString(KEY_SERVICE_TOKENS, string).commit()
    }

    override fun clear() {
        // A null value removes the key, and apply() returns before the removal reaches disk.
        preferences.edit().putString(KEY_SERVICE_TOKENS, null).apply()
    }

}
