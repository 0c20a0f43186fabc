/*
 * Maps one video object from JSON, renaming its snake_case keys to Kotlin properties. Every
 * property is non-null except filmId.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * duration holds the duration_in_seconds value as an Int count of seconds. filmId is the one
 * nullable property, so a video may have no film id.
 */
@JsonClass(generateAdapter = true)
data class SimpleVideoResponse(
        @Json(name = "id")
        val id: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "cover_image")
        val coverImage: String,
        @Json(name = "is_premier")
        val isPremier: Boolean,
        @Json(name = "duration_in_seconds")
        val duration: Int,
        @Json(name = "type")
        val type: String,
        @Json(name = "is_drm")
        val isDrm: Boolean,
        @Json(name = "second_title")
        val secondTitle: String,
        @Json(name = "film_id")
        val filmId: Long?
)
