/*
 * Feed payload pairing video and user lists, each defaulting to empty when its key is absent.
 */
package com.pribetix.platform.gateway.responses

import com.pribetix.android.api.model.VideoResponse
import com.pribetix.android.api.model.UserResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedResponse(
    @Json(name = "videos")
    val videos: List<VideoResponse> = emptyList(),
    @Json(name = "users")
    val users: List<UserResponse> = emptyList()
)
