/*
 * Declares a Retrofit endpoint that fetches one live streaming's stream as a JSON:API document
 * wrapped in an RxJava Observable, sending client, signature and device details as request
 * headers.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.LiveStreamingResource

import io.reactivex.Observable

import moe.banana.jsonapi2.ObjectDocument

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface LiveStreamingStreamApi {

    /**
     * Every call also carries a fixed Require-Authentication header; liveStreamId fills the path
     * and initialize goes out as a query parameter.
     */
    @Headers("Require-Authentication: true")
    @GET("/livestreamings/{liveStreamId}/stream")
    fun getStream(
        @Path("liveStreamId") liveStreamId: Long,
        @Header("X-CLIENT") client: String,
        @Header("X-SIGNATURE") signature: String,
        @Header("X-Device-SOC") soc: String,
        @Header("X-Device-Brand") brand: String,
        @Header("X-Device-Model") model: String,
        @Header("X-Device-OS") os: String,
        @Header("X-Device-Form-Factor") formFactor: String,
        @Header("X-Device-Android-MPC") mpcLevel: Int,
        @Header("X-Device-CPU-Arch") cpuArchitecture: String,
        @Query("initialize") isInitialize: Boolean
    ): Observable<ObjectDocument<LiveStreamingResource>>

}
