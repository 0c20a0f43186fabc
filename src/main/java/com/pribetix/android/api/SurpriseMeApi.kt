/*
 * Retrofit call that fetches surprise-me resources as a JSON:API array document. The request is
 * marked as requiring authentication and delivered as a Single.
 */
package com.pribetix.android.api

import com.pribetix.platform.gateway.jsonapi.SurpriseMeResource

import io.reactivex.Single

import moe.banana.jsonapi2.ArrayDocument

import retrofit2.http.GET
import retrofit2.http.Headers

interface SurpriseMeApi {

    @Headers("Require-Authentication: true")
    @GET("/surprise_me")
    fun getSurpriseMe(): Single<ArrayDocument<SurpriseMeResource>>
}
