/*
 * Adds, lists, filters and deletes my-list items for a new signed-in user. This is done once
 * through the Retrofit MyListApi with full URLs under my_list_items, and once through the KMM
 * request builders on a Ktor client. JUnit 4 creates a new instance per test method, so each test
 * registers its own user and starts with an empty list. titles() reads the first page back after
 * the changes.
 */
package com.pribetix.platform.backend

import com.pribetix.kmm.api.request.myList.AddMyListRequest
import com.pribetix.kmm.api.request.myList.DeleteMyListRequest
import com.pribetix.kmm.api.request.myList.GetMyListRequest
import com.pribetix.kmm.api.request.myList.MyListRequest
import com.pribetix.platform.api.MyListApi
import com.squareup.moshi.Types
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import moe.banana.jsonapi2.ArrayDocument
import network.ApplyAuthenticationHeader
import network.HttpClients
import com.pribetix.platform.gateway.jsonapi.ContentProfileResource
import com.pribetix.platform.gateway.jsonapi.MyListItemResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyListApiTest {
    private val user = SignedInUser()
    private val api = user.moshiApi(MyListApi::class.java)
    /**
     * Trimming a trailing slash keeps exactly one slash before my_list_items.
     */
    private val base = user.api.address.trimEnd('/') + "/my_list_items"

    /**
     * Only the first page of 20 is read, which is more than the two items these tests ever hold.
     */
    private fun titles() = api.loadMoreMyList("$base?page[number]=1&page[size]=20").blockingGet()
        .map { it.mapToMyListItem().contentProfile?.title }

    @Test
    fun addedContentProfilesAreListedWithTheirProfileUntilDeleted() {
        val added = api.addToMyListWithUrl("$base/Film/101").blockingGet().get()!!.mapToMyListItem()
        api.addToMyListWithUrl("$base/Film/102").blockingGet()
        assertEquals("Monsoon Harbour", added.contentProfile!!.title)
        // 102 was added last and is listed first, so the list is expected newest first.
        assertEquals(listOf("Night Market", "Monsoon Harbour"), titles())

        api.removeFromMyList("$base/Film/101").blockingAwait()

        assertEquals(listOf("Night Market"), titles())
    }

    @Test
    fun theKmmRequestBuildersAddFilterAndDeleteThroughTheKtorClient() = runBlocking {
        val request = MyListRequest(ApplyAuthenticationHeader { user.token })
        val ktor = HttpClients.ktor(user.okHttp, user.api)
        ktor.post { AddMyListRequest(request).apply(this, "101") }
        ktor.post { AddMyListRequest(request).apply(this, "103") }

        // Passing 103 to GetMyListRequest narrows the result to that item, as the single title
        // asserted below shows.
        val filtered = ktor.get { GetMyListRequest(request).apply(this, "103", null, null) }.bodyAsText()
        ktor.delete { DeleteMyListRequest(request).applySingleDelete(this, "103") }

        // Moshi needs the full ArrayDocument<MyListItemResource> type, built with
        // Types.newParameterizedType because the generic argument is erased at run time.
        val document = json.MoshiProvider.moshi.adapter<ArrayDocument<MyListItemResource>>(
            Types.newParameterizedType(ArrayDocument::class.java, MyListItemResource::class.java)).fromJson(filtered)!!
        assertEquals(listOf("The Long Rally"), document.map { it.mapToMyListItem().contentProfile?.title })
        assertEquals(listOf("Monsoon Harbour"), titles())
    }
}
