/*
 * A titled premier section with a data_source string and its list of items, all required and
 * non-null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremierSectionResponse(
    @Json(name = "title") val title: String,
    @Json(name = "data_source") val dataSource: String,
    @Json(name = "contents") val contents: List<PremierSectionItemResponse>,
)
