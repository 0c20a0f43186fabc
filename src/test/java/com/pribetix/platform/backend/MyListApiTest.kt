package com.pribetix.platform.backend

import com.pribetix.platform.api.MyListApi
import com.pribetix.platform.gateway.jsonapi.ContentProfileResource
import com.pribetix.platform.gateway.jsonapi.MyListItemResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyListApiTest {
    private val user = SignedInUser()
    private val api = user.jsonApi(MyListApi::class.java, MyListItemResource::class.java, ContentProfileResource::class.java)
    private val base = user.api.address.trimEnd('/') + "/my_list_items"

    private fun titles() = api.loadMoreMyList("$base?page[number]=1&page[size]=20").blockingGet()
        .map { it.mapToMyListItem().contentProfile?.title }

    @Test
    fun addedContentProfilesAreListedWithTheirProfileUntilDeleted() {
        val added = api.addToMyListWithUrl("$base/Film/101").blockingGet().get()!!.mapToMyListItem()
        api.addToMyListWithUrl("$base/Film/102").blockingGet()
        assertEquals("Monsoon Harbour", added.contentProfile!!.title)
        assertEquals(listOf("Night Market", "Monsoon Harbour"), titles())

        api.removeFromMyList("$base/Film/101").blockingAwait()

        assertEquals(listOf("Night Market"), titles())
    }
}
