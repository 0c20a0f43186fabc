/*
 * Single-returning GET on /api/search/suggestions that passes the keyword as query parameter q,
 * decoding a SearchSuggestionsResponse.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.responses.SearchSuggestionsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchSuggestionApi {

    @GET("/api/search/suggestions")
    fun getSuggestionKeyword(@Query("q") keyword: String): Single<SearchSuggestionsResponse>

}
