/*
 * Moshi model pairing an integer id with episode details read from the attributes key.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "attributes")
    val episodeDetail: EpisodeResponse
)
