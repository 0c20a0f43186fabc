/*
 * Holds one sibling video decoded from JSON, with only description optional, and mapNextEpisode
 * passes its four fields in order to build a domain NextEpisode.
 */
package com.pribetix.platform.gateway.responses

import domain.NextEpisode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiblingVideoResponse(
        @field:Json(name = "id")
        val id: Long,
        @field:Json(name = "image_url")
        val imageUrl: String,
        @field:Json(name = "title")
        val title: String,
        @field:Json(name = "description")
        val description: String?
) {

    fun mapNextEpisode(): NextEpisode = NextEpisode(id, imageUrl, title, description)
}
