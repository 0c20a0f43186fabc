/*
 * Declares the Retrofit content preference endpoints. One reads the available options as a
 * JSON:API array document in a Single, and one saves the chosen preferences as a Completable that
 * only signals success or error.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.ContentPreferenceOptionsResource
import com.pribetix.platform.gateway.jsonapi.ContentPreferenceResource

import io.reactivex.Completable
import io.reactivex.Single

import moe.banana.jsonapi2.ArrayDocument

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ContentPreferenceApi {
    @GET("/content_preference_options")
    fun getContentPreferenceOptions(): Single<ArrayDocument<ContentPreferenceOptionsResource>>

    /**
     * Only the save sends the Require-Authentication header; the options read goes without it.
     */
    @Headers("Require-Authentication: true")
    @POST("/content_preferences")
    fun saveContentPreference(@Body contentPreferences: List<ContentPreferenceResource>): Completable
}
