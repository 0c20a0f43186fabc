/*
 * Holds a team's name and image string, which Moshi serializes under the same key names.
 */
package com.pribetix.android.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SportTeam(
    @field:Json(name = "name") val name: String,
    @field:Json(name = "image") val image: String
)
