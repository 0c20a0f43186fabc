/*
 * Holds a pair of optional icon URLs, one light and one dark, read from two JSON keys.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngagementCapsuleIcon(
    @Json(name = "capsule_icon_light_url") val lightIconUrl: String?,
    @Json(name = "capsule_icon_dark_url") val darkIconUrl: String?
)
