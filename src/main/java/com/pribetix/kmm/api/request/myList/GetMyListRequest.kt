/*
 * Adds optional filter and paging query parameters, skipping each null one, before MyListRequest
 * adds the path and authentication.
 */
package com.pribetix.kmm.api.request.myList

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

class GetMyListRequest(
    private val request: MyListRequest,
) {
    fun apply(
        httpRequestBuilder: HttpRequestBuilder,
        contentProfile: String?,
        pageNumber: String?,
        pageSize: String?,
    ) {
        // For example, contentProfile "p1", pageNumber "2" and pageSize null give
        // filter[content_profile]=p1 and page[number]=2, with no page[size].
        if (contentProfile != null) {
            httpRequestBuilder.parameter("filter[content_profile]", contentProfile)
        }
        if (pageNumber != null) {
            httpRequestBuilder.parameter("page[number]", pageNumber)
        }
        if (pageSize != null) {
            httpRequestBuilder.parameter("page[size]", pageSize)
        }
        request.apply(httpRequestBuilder)
    }

    companion object
}
