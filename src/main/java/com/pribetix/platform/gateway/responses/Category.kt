/*
 * Models a JSON object with four required string keys, renaming "icon_url" to iconUrl;
 * CategoryJsonAdapter reads and writes it.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @field:Json(name = "id")
    val id: String,
    @field:Json(name = "name")
    val name: String,
    @field:Json(name = "description")
    val description: String,
    @field:Json(name = "icon_url")
    val iconUrl: String
)
