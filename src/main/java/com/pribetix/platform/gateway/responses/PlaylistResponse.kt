package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * contents defaults to an empty list; id and name have no default.
 */
@s_2(generateAdapter = true)
data class PlaylistResponse(
    @q_2(name = "id")
    val id: Long,
    @q_2(name = "name")
    val name: String,
    @q_2(name = "contents")
    val contents: List<ContentPlaylistResponse> = emptyList()
)
