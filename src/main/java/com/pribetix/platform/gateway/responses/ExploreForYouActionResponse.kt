/*
 * Three required strings from one explore action; mapToExploreSection copies them unchanged into
 * the domain ExploreSection.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.ExploreSection

@JsonClass(generateAdapter = true)
data class ExploreForYouActionResponse(
    @Json(name = "name")
    val name: String,
    @Json(name = "icon_url")
    val iconUrl: String,
    @Json(name = "url")
    val url: String
) {
    fun mapToExploreSection() = ExploreSection(
        name = name,
        iconUrl = iconUrl,
        url = url
    )
}
