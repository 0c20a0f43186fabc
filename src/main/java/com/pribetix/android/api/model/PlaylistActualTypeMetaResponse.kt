/*
 * Holds the nullable actual_type JSON field, defaulting when the key is absent.
 */
package com.pribetix.android.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistActualTypeMetaResponse(
    @Json(name = "actual_type")
    val actualType: String? = ""
)
