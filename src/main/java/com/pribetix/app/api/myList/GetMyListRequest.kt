/*
 * Sets up a request to fetch My List, with an optional filter and paging, and then passes it to
 * MyListRequest for the URL and authentication.
 */
package com.pribetix.app.api.myList

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

class GetMyListRequest(private val request: MyListRequest) {

    fun apply(
        httpRequestBuilder: HttpRequestBuilder,
        contentProfileId: String? = null,
        pageNumber: String? = null,
        pageSize: String? = null,
    ) {
        // Each argument adds one query parameter only when it is non-null, so the defaults send a
        // request with no filter and no paging.
        if (contentProfileId != null) httpRequestBuilder.parameter("filter[content_profile]", contentProfileId)
        if (pageNumber != null) httpRequestBuilder.parameter("page[number]", pageNumber)
        if (pageSize != null) httpRequestBuilder.parameter("page[size]", pageSize)
        request.apply(httpRequestBuilder)
    }

    companion object
}
