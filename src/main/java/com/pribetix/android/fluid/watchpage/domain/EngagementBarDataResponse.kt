/*
 * Pairs one video with a list of actions, read from required JSON keys "video" and "actions".
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngagementBarDataResponse(
    @Json(name = "video")
    val video: SimpleVideoResponse,
    @Json(name = "actions")
    val actions: List<EngagementBarResponse>,
)
