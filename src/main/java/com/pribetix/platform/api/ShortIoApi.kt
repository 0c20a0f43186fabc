/*
 * Expands a short link through the short.io API. The suspend call returns the parsed
 * ShortIoResponse or throws, and the caller passes the Authorization value on every call.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.responses.ShortIoResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface ShortIoApi {
    @GET("https://api.short.io/links/expand")
    @Headers("Accept: application/json")
    suspend fun getLinkInfo(
        @Header("Authorization") apiKey: String,
        @Query("domain") domain: String,
        @Query("path") path: String
    ): ShortIoResponse
}
