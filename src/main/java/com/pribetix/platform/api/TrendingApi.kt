/*
 * Single-returning GET on /api/search/trending with no parameters, decoding a TrendingResponse.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.responses.TrendingResponse
import io.reactivex.Single
import retrofit2.http.GET

interface TrendingApi {

    @GET("/api/search/trending")
    fun getTrendingList(): Single<TrendingResponse>

}
