/*
 * Holds the engagement bar payload, which is the video it belongs to plus its ordered list of
 * actions; both fields are required.
 */
package com.pribetix.android.fluid.watchpage.domain.engagement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pribetix.android.fluid.watchpage.domain.SimpleVideoResponse

@JsonClass(generateAdapter = true)
data class EngagementBarDataResponse(
    @Json(name = "video") val video: SimpleVideoResponse,
    @Json(name = "actions") val actions: List<EngagementBarActionResponse>
)
