/*
 * Describes a playlist parsed by a Moshi-generated adapter, where contents falls back to an empty
 * list when the key is absent.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "contents")
    val contents: List<ContentPlaylistResponse> = emptyList()
)
