/*
 * Moshi model holding the link read from the JSON key "self".
 */
package com.pribetix.chat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BetterLinks(
        @field:Json(name = "self")
        val self: String
)
