/*
 * Models a next-episode payload in which only description may be null, and converts it to the
 * domain NextEpisode.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.NextEpisode

@JsonClass(generateAdapter = true)
data class NextEpisodeResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String?
) {
    fun mapNextEpisode() = NextEpisode(
        id,
        imageUrl,
        title,
        description
    )
}
