/*
 * Sets up a request to add one content profile to My List, using the shared base URL and
 * authentication from MyListRequest.
 */
package com.pribetix.app.api.myList

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import network.JsonApiBody

class AddMyListRequest(private val request: MyListRequest) {

    fun apply(httpRequestBuilder: HttpRequestBuilder, contentProfileId: String) {
        httpRequestBuilder.setBody(JsonApiBody(ContentType.parse("application/vnd.api+json")))

        // This runs after "my_list_items" has been added, so id "7" gives a path ending in
        // my_list_items/Film/7.
        request.apply(httpRequestBuilder) {
            it.appendPathSegments("Film", contentProfileId)
        }
    }

    companion object
}
