/*
 * Holds a season's required id and name plus its nested links object, which must itself be present
 * and non-null.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeasonResponse(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "links") val links: SeasonLinkResponse
)
