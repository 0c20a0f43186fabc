/*
 * Carries the landing-page flag, URL and ongoing quiz count parsed from JSON; an absent count
 * defaults to 0.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LandingPageResponse(
        @Json(name = "show")
        val show: Boolean,
        @Json(name = "url")
        val url: String,
        @Json(name = "totalOngoingQuiz")
        val totalOngoingQuiz: Int = 0
)
