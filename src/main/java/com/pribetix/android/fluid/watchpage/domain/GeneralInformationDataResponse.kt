/*
 * Watch page general information block. Title, description, detail_title and uploader must be
 * present and non-null, play and comment counts arrive as strings, and every other field may be
 * missing or null.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneralInformationDataResponse(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "play_count") val playCount: String?,
    @Json(name = "comment_count") val commentCount: String?,
    @Json(name = "detail_title") val detailTitle: String,
    @Json(name = "detail_description") val detailDescription: String?,
    @Json(name = "published_date") val publishedDate: String?,
    @Json(name = "cover_image") val coverImage: CoverImageResponse?,
    @Json(name = "genre_list") val genreList: List<GenreResponse>?,
    @Json(name = "uploader") val uploader: UploaderResponse
)
