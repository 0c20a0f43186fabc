/*
 * Sets up My List delete requests in two forms. One is a batch delete that sends item ids in the
 * body to the collection path. The other is a single delete that names a content profile in the
 * path.
 */
package com.pribetix.app.api.myList

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import network.JsonApiBody
import payload.DeleteMyListData

class DeleteMyListRequest(private val request: MyListRequest) {

    fun applyMultipleDelete(httpRequestBuilder: HttpRequestBuilder, myListItemIds: List<String>) {
        // Sends the ids in a typed body rather than a JsonApiBody, so the JSON:API content type is
        // set directly here. An empty list still produces a request with no items.
        httpRequestBuilder.contentType(ContentType.parse("application/vnd.api+json"))
        httpRequestBuilder.setBody(
            DeleteMyListData.DeleteMyListBody(myListItemIds.map { DeleteMyListData.DeleteMyListItem(id = it) })
        )
        // No block is passed, so the URL stops at my_list_items.
        request.apply(httpRequestBuilder)
    }

    fun applySingleDelete(httpRequestBuilder: HttpRequestBuilder, contentProfileId: String) {
        httpRequestBuilder.setBody(JsonApiBody(ContentType.parse("application/vnd.api+json")))
        // The path ends in my_list_items/Film/{contentProfileId}.
        request.apply(httpRequestBuilder) {
            it.appendPathSegments("Film", contentProfileId)
        }
    }

    companion object
}
