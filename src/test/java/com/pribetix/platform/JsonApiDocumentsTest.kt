/*
 * Parses JSON:API array documents with moshi-jsonapi into this app's resource classes and checks
 * how they map to domain objects. The moshi field registers four resource types with
 * ResourceAdapterFactory, so relationships can be resolved against the included section. parse
 * builds an ArrayDocument adapter for one resource class. The tests feed in documents whose
 * relationships point to an included resource, to a resource that is not included, or to nothing,
 * and check what the mapped items hold.
 */
package com.pribetix.platform

import com.pribetix.platform.gateway.jsonapi.ContentProfileResource
import com.pribetix.platform.gateway.jsonapi.LiveStreamingResource
import com.pribetix.platform.gateway.jsonapi.MyListItemResource
import com.pribetix.platform.gateway.jsonapi.PurchasedItemResource
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import domain.PurchasedContent
import moe.banana.jsonapi2.ArrayDocument
import moe.banana.jsonapi2.ResourceAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class JsonApiDocumentsTest {
    /**
     * Registers the resource classes the documents below use; content_profile and livestreaming
     * appear only in included.
     */
    private val moshi = Moshi.Builder()
        .add(
            ResourceAdapterFactory.builder().add(
                MyListItemResource::class.java, ContentProfileResource::class.java,
                PurchasedItemResource::class.java, LiveStreamingResource::class.java
            ).build()
        )
        .build()

    /**
     * Types.newParameterizedType gives the full generic ArrayDocument type for cls; !! turns a
     * null parse result into an immediate failure.
     */
    private fun <T> parse(cls: Class<T>, json: String): ArrayDocument<*> =
        moshi.adapter<ArrayDocument<*>>(Types.newParameterizedType(ArrayDocument::class.java, cls))
            .fromJson(json)!!

    @Test
    fun myListItemResolvesItsIncludedContentProfileAndMissingOnesGiveNull() {
        // Item 1 points to profile 77, which is included; item 2 points to 78, which is not; item
        // 3 has no relationship at all.
        val doc = parse(MyListItemResource::class.java, """
            {"data": [
              {"id": "1", "type": "my_list_item", "attributes": {"listable_id": 77},
               "relationships": {"content_profile": {"data": {"type": "content_profile", "id": "77"}}}},
              {"id": "2", "type": "my_list_item",
               "relationships": {"content_profile": {"data": {"type": "content_profile", "id": "78"}}}},
              {"id": "3", "type": "my_list_item"}
             ],
             "included": [
              {"id": "77", "type": "content_profile",
               "attributes": {"title": "Film A", "is_premier": true, "image_landscape_url": "l.jpg"}}
             ]}
        """)
        val items = doc.map { (it as MyListItemResource).mapToMyListItem() }

        // The mapped items keep the document's order.
        assertEquals(listOf("1", "2", "3"), items.map { it.id })
        val profile = items[0].contentProfile!!
        assertEquals("77", profile.id)
        assertEquals("Film A", profile.title)
        assertEquals(true, profile.isPremier)
        assertEquals("l.jpg", profile.imageLandscapeUrl)
        // A relationship to an id absent from included maps to null, just as having no
        // relationship does.
        assertNull(items[1].contentProfile)
        assertNull(items[2].contentProfile)
    }

    @Test
    fun purchasedItemReadsItsListableAttributesAndResolvesTheLiveStream() {
        val doc = parse(PurchasedItemResource::class.java, """
            {"data": [
              {"id": "5", "type": "purchased_item",
               "attributes": {"listable_id": 42, "listable_type": "Livestreaming"},
               "relationships": {"livestreaming": {"data": {"type": "livestreaming", "id": "42"}}}}
             ],
             "included": [
              {"id": "42", "type": "livestreaming",
               "attributes": {"title": "Match", "start_time": "2024-05-01T10:00:00+07:00"}}
             ]}
        """)
        val item = doc.single() as PurchasedItemResource

        // listable_id and listable_type come from the item's own attributes, not from the included
        // resource.
        assertEquals(42L, item.listableId)
        assertEquals("Livestreaming", item.itemType)
        // The copy sets expiredAt; id and document are copied over by hand because a data class
        // copy carries only constructor properties.
        val content = item.copy(expiredAt = java.util.Date(0)).also { it.id = item.id; it.document = item.document }
            .toPurchasedItem().content
        assertEquals(PurchasedContent.Type.LIVE_STREAM, content.contentType)
        assertEquals(42L, content.id)
        // These are the epoch milliseconds of the included start_time with its +07:00 offset
        // applied, so publishedAt comes from the resolved livestream.
        assertEquals(1714532400000L, content.publishedAt!!.time)
    }
}
