/*
 * A single premier section item read from JSON, where the JSON key is_premium fills the isPremier
 * property and every field is non-null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremierSectionItemResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "cover_url") val coverUrl: String,
    @Json(name = "is_premium") val isPremier: Boolean,
    @Json(name = "genre") val genre: List<String>,
)
