/*
 * Holds one watch-history entry decoded by Moshi from snake_case JSON keys and converts it into
 * the domain WatchHistory.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.pribetix.domain.entity.WatchHistory

data class WatchHistoryItemResponse(
    @Json(name = "id")
    val id: Long,

    @Json(name = "title")
    val title: String,

    @Json(name = "is_premium")
    val isPremium: Boolean,

    @Json(name = "type")
    val type: String,

    @Json(name = "url")
    val url: String,

    @Json(name = "duration")
    val duration: String,

    @Json(name = "duration_in_seconds")
    val durationInSeconds: Long,

    @Json(name = "time_watched")
    val timeWatched: Long?,

    @Json(name = "cover_url")
    val coverUrl: String,

    @Json(name = "image")
    val image: String,

    @Json(name = "display_name")
    val displayName: String,

    @Json(name = "subtitle")
    val subtitle: String?
) {

    /**
     * Copies each field unchanged except the two nullable ones: a null time_watched becomes 0 and
     * a null subtitle becomes an empty string, so WatchHistory always gets non-null values.
     */
    fun toWatchHistory(): WatchHistory {
        return WatchHistory(
            id = id,
            title = title,
            isPremium = isPremium,
            type = type,
            url = url,
            duration = duration,
            durationInSeconds = durationInSeconds,
            timeWatched = timeWatched ?: 0,
            coverUrl = coverUrl,
            image = image,
            displayName = displayName,
            subtitle = subtitle ?: ""
        )
    }

}
