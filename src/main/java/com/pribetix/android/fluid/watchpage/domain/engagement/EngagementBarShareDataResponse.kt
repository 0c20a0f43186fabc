/*
 * Carries the share link and its accompanying share text, both declared as non-null strings.
 */
package com.pribetix.android.fluid.watchpage.domain.engagement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngagementBarShareDataResponse(
    @Json(name = "link") val link: String,
    @Json(name = "share_text") val shareText: String
)
