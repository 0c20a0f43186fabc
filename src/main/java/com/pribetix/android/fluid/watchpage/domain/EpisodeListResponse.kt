/*
 * Moshi model for the top-level episode list, held under the data key.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeListResponse(
    @Json(name = "data")
    val data: List<DataResponse>
)
