/*
 * Holds the profile JSON that Moshi parses and turns it into the domain
 * ContentProfileFromResponse. The generated adapter fills the fields, and the Kotlin defaults
 * stand in for absent lists and most optional keys. toContentProfileFromResponse maps the nested
 * lists and gives fixed values for nulls. The private helper turns the raw premier-type string
 * into an enum.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pribetix.domain.entity.ContentProfileFromResponse
import org.joda.time.DateTime
import java.net.URL
import yq.ProfileGenre
import yq.TabContent

@JsonClass(generateAdapter = true)
data class ProfileResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "image_portrait_url")
    val imageUrl: String,
    @Json(name = "image_landscape_url")
    val landscapeImageUrl: String,
    @Json(name = "play_button_text")
    val playButtonText: String,
    @Json(name = "play_button_link")
    val playButtonLink: String,
    @Json(name = "playlists")
    val playlists: List<PlaylistResponse> = listOf(),
    @Json(name = "tabs")
    val tabs: List<TabResponse> = listOf(),
    @Json(name = "genres")
    val genres: List<ContentProfileGenreResponse> = listOf(),
    @Json(name = "download_content_id")
    val downloadContentId: Long? = null,
    @Json(name = "meta_tags")
    val tags: List<TagContentResponse> = listOf(),
    @Json(name = "age_rating")
    val ageRating: String? = null,
    @Json(name = "is_premier")
    val isPremier: Boolean? = null,
    @Json(name = "upcoming_date")
    val upcomingDate: String? = null,
    @Json(name = "engagement_video_ids")
    val engagementVideoIds: List<Long>? = null,
    @Json(name = "content_premier_type")
    val contentPremierType: String?,
    @Json(name = "play_content_id")
    val playContentId: Long? = null
) {

    fun toContentProfileFromResponse(): ContentProfileFromResponse {
        // The conversion is all-or-nothing. A malformed genre link makes URL throw, and an
        // upcoming date that DateTime.parse cannot read throws too, so one bad entry fails the
        // whole profile. Each tab gets the profile's own id, not an id of its own. A null
        // isPremier becomes false and a null playContentId becomes 0.
        return ContentProfileFromResponse(
            id = id,
            title = title,
            description = description,
            imageUrl = imageUrl,
            landscapeImageUrl = landscapeImageUrl,
            playButtonText = playButtonText,
            playButtonLink = playButtonLink,
            playlists = playlists.map { PlaylistResponse.toPlaylist(it, emptyList()) },
            tab = tabs.map { TabContent.Tab(id, it.name, it.playlistIds) },
            genres = genres.map { ProfileGenre(it.name, URL(it.link)) },
            downloadContentId = downloadContentId,
            tags = tags.map { it.toTags() },
            ageRating = ageRating,
            isPremier = isPremier ?: false,
            upcomingDate = upcomingDate?.let { DateTime.parse(it).toDate() },
            engagementVideoIds = engagementVideoIds,
            contentPremierType = getContentPremierType(contentPremierType),
            playContentId = playContentId ?: 0
        )
    }

    // Missing or "none" means not premier, "tvod" is TVOD, any other value is SVOD.
    private fun getContentPremierType(contentPremierType: String?): ContentProfileFromResponse.PremierType {
        // Starting at NON_PREMIER covers the null case without a branch of its own.
        var resultType = ContentProfileFromResponse.PremierType.NON_PREMIER
        if (contentPremierType != null) {
            when {
                // The match is exact and case-sensitive, so "TVOD" or " tvod" falls through to the
                // else branch and yields SVOD.
                contentPremierType == "tvod" -> {
                    resultType = ContentProfileFromResponse.PremierType.TVOD
                }
                contentPremierType == "none" -> {
                    resultType = ContentProfileFromResponse.PremierType.NON_PREMIER
                }
                else -> {
                    resultType = ContentProfileFromResponse.PremierType.SVOD
                }
            }
        }
        return resultType
    }
}
