/*
 * Holds a decoded list of live streams together with the users they refer to; Moshi generates its
 * JSON adapter.
 */
package com.pribetix.platform.gateway.responses

import com.pribetix.android.api.model.LiveStreamingResponse
import com.pribetix.android.api.model.UserResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LivestreamingListResponse(
    @Json(name = "livestreamings") val livestreamings: List<LiveStreamingResponse>,
    @Json(name = "users") val users: List<UserResponse>
)
