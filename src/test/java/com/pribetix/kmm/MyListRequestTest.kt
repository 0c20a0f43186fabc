/*
 * Checks that the kmm my-list request objects fill a ktor HttpRequestBuilder, without sending
 * anything. Each test makes a fresh builder with the api base URL. It lets GetMyListRequest or
 * DeleteMyListRequest apply itself, through MyListRequest and an ApplyAuthenticationHeader whose
 * lambda supplies a token or null. Then it reads back the path, query parameters, headers and
 * body.
 */
package com.pribetix.kmm

import com.pribetix.kmm.api.request.myList.DeleteMyListRequest
import com.pribetix.kmm.api.request.myList.GetMyListRequest
import com.pribetix.kmm.api.request.myList.MyListRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.takeFrom
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import payload.DeleteMyListData
import network.ApplyAuthenticationHeader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MyListRequestTest {
    /**
     * The base ends in /api/, so the requests' relative path lands at /api/my_list_items.
     */
    private fun builder() = HttpRequestBuilder().apply { url.takeFrom("http://127.0.0.1/api/") }

    @Test
    fun myListPageRequestCarriesItsFiltersAndTheUsersToken() {
        val request = builder()

        GetMyListRequest(MyListRequest(ApplyAuthenticationHeader { "t0k" }))
            .apply(request, contentProfile = null, pageNumber = "2", pageSize = "20")

        val url = request.url.build()
        assertEquals("/api/my_list_items", url.encodedPath)
        assertEquals("2", url.parameters["page[number]"])
        assertEquals("20", url.parameters["page[size]"])
        // A null content profile must leave the filter out entirely rather than send it empty.
        assertNull(url.parameters["filter[content_profile]"])
        assertEquals("Bearer t0k", request.headers["Authorization"])
    }

    @Test
    fun signedOutRequestGoesWithoutAuthorization() {
        val request = builder()

        // Positional arguments: content profile 9, with page number and size both null.
        GetMyListRequest(MyListRequest(ApplyAuthenticationHeader { null })).apply(request, "9", null, null)

        assertEquals("9", request.url.build().parameters["filter[content_profile]"])
        // With a null token the Authorization header is left out, not sent empty.
        assertNull(request.headers["Authorization"])
    }

    @Test
    fun bulkDeleteSendsTheItemIdsAsAJsonApiDataArray() {
        val request = builder()

        DeleteMyListRequest(MyListRequest(ApplyAuthenticationHeader { "t0k" })).applyMultipleDelete(request, listOf("3", "1"))

        assertEquals("/api/my_list_items", request.url.build().encodedPath)
        // The body is serialised again to check the JSON:API data array, with the ids kept in the
        // order given.
        assertEquals("""{"data":[{"id":"3"},{"id":"1"}]}""",
            Json.encodeToString(request.body as DeleteMyListData.DeleteMyListBody))
    }
}
