/*
 * Maps a JSON:API "purchased_item" resource, parsed by Moshi, into the domain PurchasedItem.
 * Attributes come from snake_case JSON names, and the purchased content comes from one of two
 * to-one relationships. These are resolved against the document the resource was parsed in.
 * toPurchasedItem is the entry point and throws when required data is missing.
 */
package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json
import datetime.DateTimeUtils
import domain.PurchasedContent
import domain.PurchasedItem
import java.util.Date
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "purchased_item")
data class PurchasedItemResource(
    // Mended: these attributes were read from "id" and "type", the resource object's own
    // members, so they always kept their defaults.
    @field:Json(name = "listable_id")
    val listableId: Long = 0,

    @field:Json(name = "listable_type")
    val itemType: String = "",

    @field:Json(name = "expire_at")
    val expiredAt: Date? = null,

    @field:Json(name = "started_watch_at")
    val startedWatchAt: Date? = null,

    @field:Json(name = "access_duration_hours")
    val accessDurationInHour: Long? = null,

    @field:Json(name = "content_profile")
    val contentProfile: HasOne<ContentProfileResource>? = null,

    @field:Json(name = "livestreaming")
    val liveStream: HasOne<LiveStreamingResource>? = null
) : Resource() {

    /**
     * A resolved content profile wins over a livestream when both are present. The profile uses
     * its landscape image and has no publish date.
     */
    private fun getContent(): PurchasedContent {
        val contentProfileResource = getValue(contentProfile)
        val liveStreamingResource = getValue(liveStream)
        return when {
            contentProfileResource != null -> PurchasedContent(
                id = contentProfileResource.id.toLong(),
                title = contentProfileResource.title,
                imageUrl = contentProfileResource.imageLandscapeUrl,
                contentType = PurchasedContent.Type.CONTENT_PROFILE,
                publishedAt = null
            )
            liveStreamingResource != null -> {
                // A missing startTime becomes an empty string for parsing. When parsing yields
                // null, publishedAt stays null.
                val livestreamStartDate = DateTimeUtils.parseZonedDateTime(liveStreamingResource.startTime
                    ?: "")?.let { DateTimeUtils.toDate(it) }

                PurchasedContent(
                    id = liveStreamingResource.id.toLong(),
                    title = liveStreamingResource.title,
                    imageUrl = liveStreamingResource.imageUrl,
                    contentType = PurchasedContent.Type.LIVE_STREAM,
                    publishedAt = livestreamStartDate
                )
            }
            else -> {
                // Reached when neither relationship resolves; the exception propagates out of
                // toPurchasedItem.
                throw IllegalArgumentException("Content profile and live stream cannot be null at the same time")
            }
        }
    }

    /**
     * Returns null when the relationship field is absent; otherwise the linkage is looked up in
     * this resource's document.
     */
    private fun <T : Resource> getValue(
        property: HasOne<T>?
    ): T? = property?.get(document)

    /**
     * Requires a numeric id and a non-null expire_at. A missing expire_at throws
     * NullPointerException, and an id like "abc" throws NumberFormatException.
     */
    fun toPurchasedItem(): PurchasedItem = PurchasedItem(
        id = id.toLong(),
        expiredAt = expiredAt!!,
        startedWatchAt = startedWatchAt,
        accessDurationInHour = accessDurationInHour,
        content = getContent()
    )
}
