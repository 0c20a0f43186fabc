/*
 * Moshi model for one episode's attributes: title, description, duration, content, cover and image
 * URLs, and flags for free viewing, download, DRM and new status. contentUrl, coverUrl, imageUrl
 * (from image_url_medium) and isDrm use JSON keys that differ from their Kotlin names. Every field
 * is required and non-null.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeResponse(
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "duration")
    val duration: Int,
    @Json(name = "content_url")
    val contentUrl: String,
    @Json(name = "cover_url")
    val coverUrl: String,
    @Json(name = "image_url_medium")
    val imageUrl: String,
    @Json(name = "free_to_watch")
    val freeToWatch: Boolean,
    @Json(name = "downloadable")
    val downloadable: Boolean,
    @Json(name = "is_drm")
    val isDrm: Boolean,
    @Json(name = "new_episode")
    val newEpisode: Boolean,
)
