/*
 * Moshi model of a notification category that maps the JSON key icon_url to iconUrl; every field
 * is non-null and required.
 */
package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "icon_url")
    val iconUrl: String
)
