/*
 * Retrofit suspend call fetching /api/tokens/pns, flagged RequireAuthentication, whose JSON body
 * becomes a PnsTokenResponse.
 */
package com.pribetix.gateway.api.v1.network

import auth.RequireAuthentication
import com.pribetix.gateway.api.v1.response.PnsTokenResponse
import retrofit2.http.GET

interface PNSTokenApi {

    @GET("/api/tokens/pns")
    @RequireAuthentication
    suspend fun getTokens(): PnsTokenResponse
}
