/*
 * Holds one explore item's metadata as read from JSON. A companion mapper copies it, field by
 * field in constructor order, into the domain ExploreItem.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.ExploreItem

@JsonClass(generateAdapter = true)
data class ExploreMetaResponse(
    @Json(name = "itemId") val id: Int,
    @Json(name = "thumbnail_pattern") val image: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "length") val duration: Int = 0,
    @Json(name = "subtitle") val subtitle: String? = "",
    @Json(name = "user") val user: String = "",
    @Json(name = "username") val userName: String = "",
    @Json(name = "is_premier") val isPremier: Boolean = false,
    @Json(name = "recommendation_source") val recommendationSource: String = ""
) {
    companion object {
        /**
         * Subtitle is the only nullable field, and a null subtitle becomes an empty string here,
         * so ExploreItem gets a non-null subtitle. The other values pass through unchanged.
         */
        fun mapToExploreItem(exploreMetaResponse: ExploreMetaResponse): ExploreItem {
            return ExploreItem(
                exploreMetaResponse.id,
                exploreMetaResponse.image,
                exploreMetaResponse.title,
                exploreMetaResponse.duration,
                exploreMetaResponse.subtitle ?: "",
                exploreMetaResponse.user,
                exploreMetaResponse.userName,
                exploreMetaResponse.isPremier,
                exploreMetaResponse.recommendationSource,
            )
        }
    }
}
