/*
 * Stores service tokens in SharedPreferences as one JSON string under a single key. save wraps the
 * list in Tokens and serializes it with the shared Moshi instance. clear puts null under the same
 * key, which removes the entry.
 */
package com.pribetix.android.identity.repository

import json.MoshiProvider
import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.pribetix.platform.identity.entity.ServiceToken

class ServiceTokenRepositoryImpl(val preferences: SharedPreferences) : ServiceTokenRepository {

    data class Tokens(
        val tokens: List<ServiceToken>
    )

    companion object {
        const val KEY_SERVICE_TOKENS = "service-tokens"
    }

    override fun clear() {
        preferences.edit().putString(KEY_SERVICE_TOKENS, null).apply()
    }

    @SuppressLint("ApplySharedPref")
    override fun save(serviceTokens: List<ServiceToken>) {
        val moshi = MoshiProvider.moshi
        val tokensjsn = moshi.adapter(Tokens::class.java).toJson(Tokens(serviceTokens))

        // commit writes synchronously, unlike the apply in clear, so the tokens are persisted
        // before save returns.
        preferences.edit().putString(KEY_SERVICE_TOKENS, tokensjsn).commit()
    }
}
