/*
 * Builds my-list deletions on top of MyListRequest in two forms: a batch delete that carries item
 * ids in the body against the bare my_list_items path, and a single delete that puts the content
 * profile in the path.
 */
package com.pribetix.kmm.api.request.myList

import payload.DeleteMyListData.DeleteMyListBody
import payload.DeleteMyListData.DeleteMyListItem as MyListItem
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import network.JsonApiBody

class DeleteMyListRequest(
    private val request: MyListRequest,
) {
    fun applyMultipleDelete(
        httpRequestBuilder: HttpRequestBuilder,
        myListItemIds: List<String>,
    ) {
        httpRequestBuilder.contentType(ContentType.parse("application/vnd.api+json"))
        // Each id becomes one item, so ["a", "b"] sends two entries, and an empty list sends an
        // empty data list.
        val data = myListItemIds.map { id -> MyListItem(id) }
        httpRequestBuilder.setBody(DeleteMyListBody(data))
        request.apply(httpRequestBuilder)
    }

    fun applySingleDelete(
        httpRequestBuilder: HttpRequestBuilder,
        contentProfileId: String,
    ) {
        httpRequestBuilder.setBody(JsonApiBody(ContentType.parse("application/vnd.api+json")))
        request.apply(httpRequestBuilder) {
            it.appendPathSegments("Film", contentProfileId)
        }
    }

    companion object
}
