package com.pribetix.android.api

import com.pribetix.platform.gateway.jsonapi.SurpriseMeResource

import io.reactivex.b0_2

import moe.banana.jsonapi2.b_2

import retrofit2.http.GET
import retrofit2.http.Headers

interface SurpriseMeApi {

    /**
     * Takes no parameters; the body is parsed into SurpriseMeResource.
     */
    @Headers("Require-Authentication: true")
    @GET("/surprise_me")
    fun getSurpriseMe(): b0_2<b_2<SurpriseMeResource>>
}
