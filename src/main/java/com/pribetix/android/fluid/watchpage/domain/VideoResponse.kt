/*
 * Describes one video: id, title, integer duration, publish date kept as text, and nested cover
 * image, uploader and links objects. All seven fields are required.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "duration")
    val duration: Int,
    @Json(name = "publish_date")
    val publishDate: String,
    @Json(name = "cover_image")
    val coverImage: CoverImageResponse,
    @Json(name = "uploader")
    val uploader: UploaderResponse,
    @Json(name = "links")
    val links: LinkResponse
)
