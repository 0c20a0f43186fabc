/*
 * Wraps the one required JSON object under key profile as a ProfileResponse.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentProfileResponse(
    @Json(name = "profile")
    val profile: ProfileResponse
)
