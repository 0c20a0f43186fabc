/*
 * Retrofit definitions that each fetch one home section by id as an RxJava Single. Both calls use
 * the same endpoint and send a Require-Authentication header.
 */
package com.pribetix.android.api

import com.pribetix.platform.gateway.responses.SectionsListResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeApi {
    /**
     * If variant is null, Retrofit leaves the query parameter out of the request.
     */
    @Headers("Require-Authentication: true")
    @GET("/api/sections/{id}")
    fun getPersonalizeSection(
        @Path("id") sectionId: Int,
        @Query("variant") variant: String?
    ): Single<SectionsListResponse.SectionResponse>

    /**
     * Uses the same path as above, with the section contents passed as one query string.
     */
    @Headers("Require-Authentication: true")
    @GET("/api/sections/{id}")
    fun getContinueWatchingSection(
        @Path("id") sectionId: Int,
        @Query("contents") contents: String,
    ): Single<SectionsListResponse.SectionResponse>
}
