/*
 * Builds an add-to-my-list request by handing URL and authentication setup to the shared
 * MyListRequest.
 */
package com.pribetix.kmm.api.request.myList

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import network.JsonApiBody

class AddMyListRequest(
    private val request: MyListRequest,
) {
    fun apply(
        httpRequestBuilder: HttpRequestBuilder,
        contentProfileId: String,
    ) {
        httpRequestBuilder.setBody(JsonApiBody(ContentType.parse("application/vnd.api+json")))
        // The callback extends the path, so contentProfileId "42" yields my_list_items/Film/42.
        request.apply(httpRequestBuilder) {
            it.appendPathSegments("Film", contentProfileId)
        }
    }

    companion object
}
