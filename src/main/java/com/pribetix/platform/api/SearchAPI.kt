/*
 * Retrofit search endpoint that sends the keyword as query parameter q and emits one parsed
 * result.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.responses.SearchResultResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Search API.
 */
interface SearchAPI {

    @GET("/api/search?ua=1")
    fun search(@Query("q") keyword: String): Single<SearchResultResponse>
}
