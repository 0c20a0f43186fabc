/*
 * A reduced category model without a description, read by Moshi with icon_url mapped to iconUrl.
 */
package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryItemResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "icon_url")
    val iconUrl: String
)
