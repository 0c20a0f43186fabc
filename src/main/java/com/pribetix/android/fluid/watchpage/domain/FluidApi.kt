/*
 * Declares the watch-page HTTP calls as suspend functions: two fetch a page response by id, and
 * two fetch recommendation data from a URL the caller supplies.
 */
package com.pribetix.android.fluid.watchpage.domain

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Url

interface FluidApi {
    @GET("/fluid_watch/livestream/{id}")
    suspend fun getLiveStream(
        @Path("id") id: String
    ): FluidWatchpageResponse

    @GET("/fluid_watch/video/{id}")
    suspend fun getVideo(
        @Path("id") id: String
    ): FluidWatchpageResponse

    /**
     * The caller passes the whole URL, and the fixed header is added only to these two requests.
     */
    @GET
    @Headers("Require-Authentication: true")
    suspend fun getRecommendationVod(@Url url: String): RecommendationResponse

    @GET
    @Headers("Require-Authentication: true")
    suspend fun getRecommendationContentProfile(@Url url: String): RecommendationContentProfileResponse
}
