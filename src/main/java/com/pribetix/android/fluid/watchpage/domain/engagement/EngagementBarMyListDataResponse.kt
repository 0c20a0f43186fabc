/*
 * Wraps the add-to-list payload, whose single required "links" field holds the my-list link
 * response.
 */
package com.pribetix.android.fluid.watchpage.domain.engagement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngagementBarMyListDataResponse(
    @Json(name = "links") val links: MyListLinkResponse
)
