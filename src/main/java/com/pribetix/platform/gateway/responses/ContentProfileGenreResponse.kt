/*
 * Genre entry in which the JSON key display_name maps to name and link maps to link.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentProfileGenreResponse(
    @Json(name = "display_name")
    val name: String,

    @Json(name = "link")
    val link: String
)
