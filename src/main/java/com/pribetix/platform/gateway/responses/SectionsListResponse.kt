/*
 * Moshi-generated adapters parse a list of sections, each with display settings, segment targeting
 * and content items that may carry a product catalog and cover image variants. The nested classes
 * only hold parsed fields, except for one method that turns a section into tracker data. Non-null
 * fields without defaults must be present in the JSON, or parsing fails.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import tracker.TrackerData
import tracker.TrackerSource

/**
 * Response object holding the list of sections.
 */
@JsonClass(generateAdapter = true)
data class SectionsListResponse(
    @param:Json(name = "sections") val sections: List<SectionResponse>
) {
    /**
     * The JSON key variation is exposed as type. Position falls back to 0 when its key is missing.
     * The id, title, variation, defer and contents keys are required.
     */
    @JsonClass(generateAdapter = true)
    class SectionResponse(
        @Json(name = "id") val id: Int,
        @Json(name = "title") val title: String,
        @Json(name = "position")  val position: Int = 0,
        @param:Json(name = "variation") val type: String,
        @Json(name = "data_source") val dataSource: String?,
        @Json(name = "view_more_url") val viewMoreUrl: String?,
        @Json(name = "defer") val defer: Boolean,
        @Json(name = "contents") val contents: List<ContentResponse>,
        @Json(name = "segments") val segments: List<String>?,
        @Json(name = "negative_segments") val negativeSegments: List<String>?,
        @Json(name = "mobile_background_image_url") val backgroundImageUrl: String?,
        @Json(name = "background_color") val backgroundColor: String?
    ) {
        /**
         * Uses the position passed in, not the parsed position field. A missing data source
         * becomes an empty-named source and missing segments become an empty list, so no null
         * reaches the tracker; the last argument is fixed.
         */
        fun generateTrackerData(sectionPosition: Int) = TrackerData.Section(
            id,
            title,
            sectionPosition,
            TrackerSource.Named(dataSource ?: ""),
            segments.orEmpty(),
            ""
        )
    }

    /**
     * Only id and type are required. The start_time and last_played_at keys parse to Date, which
     * Moshi cannot read without a Date adapter added to its builder. Duration is text, while
     * duration_in_seconds is a number.
     */
    @JsonClass(generateAdapter = true)
    class ContentResponse(
        @Json(name = "id") val id: Long,
        @Json(name = "title") val title: String?,
        @Json(name = "description") val description: String?,
        @param:Json(name = "cover_url") val coverUrl: String?,
        @Json(name = "tv_cover_url") val tvCoverUrl: String?,
        @Json(name = "is_premium") val isPremium: Boolean?,
        @Json(name = "url") val url: String?,
        @param:Json(name = "type") val type: String,
        @Json(name = "display_name") val displayName: String?,
        @Json(name = "duration") val duration: String?,
        @param:Json(name = "play_count") val playCount: Int?,
        @Json(name = "start_time") val startTime: Date?,
        @param:Json(name = "video_id") val videoId: Long?,
        @param:Json(name = "duration_in_seconds") val durationInSecond: Long?,
        @param:Json(name = "time_watched") val timeWatched: Long?,
        @param:Json(name = "subtitle") val subtitle: String?,
        @param:Json(name = "product_catalog") val productCatalog: ProductCatalogResponse?,
        @param:Json(name = "genre") val genre: List<ContentProfileGenreResponse>?,
        @param:Json(name = "livestreaming_id") val liveStreamingId: Long?,
        @param:Json(name = "hls_url") val hlsUrl: String?,
        @param:Json(name = "last_played_at") val lastPlayedAt: Date?,
        @param:Json(name = "content_profile_id") val contentProfileId: Long?,
        @param:Json(name = "cover") val cover: CoverResponse?,
        @param:Json(name = "recommendation_source") val recommendationSource: String?,
        @param:Json(name = "hermes_tag_uri") val hermesTagUri: String?,
        @param:Json(name = "trailer_url") val trailerUrl: String?

    )

    /**
     * Prices are kept as strings, and only googleProductId and colorTheme may be absent.
     */
    @JsonClass(generateAdapter = true)
    class ProductCatalogResponse(
        @Json(name = "id") val id: Long,
        @Json(name = "name") val name: String,
        @Json(name = "price") val price: String,
        @Json(name = "undiscounted_price") val unDiscountedPrice: String,
        @Json(name = "description") val description: String,
        @Json(name = "google_product_id") val googleProductId: String?,
        @Json(name = "color_theme") val colorTheme: String?,
        @Json(name = "highlighted") val highlighted: Boolean
    )

    /**
     * Optional cover URLs for 16:9, TV landscape and 3:1 images.
     */
    @JsonClass(generateAdapter = true)
    class CoverResponse(
        @Json(name = "ratio_w16_h9") val w16h9Url: String?,
        @Json(name = "tv_landscape") val tvLandscapeUrl: String?,
        @Json(name = "ratio_w3_h1") val w3h1Url: String?
    )
}
