/*
 * Holds movie details read from the snake_case keys in each @Json annotation; title, description
 * and premierBadge must be present and non-null, while the other four may be absent or null.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovieInformationDataResponse(
    @Json(name = "movie_title") val title: String,
    @Json(name = "movie_description") val description: String,
    @Json(name = "cover_image") val coverImage: CoverImageResponse?,
    @Json(name = "premier_badge") val premierBadge: Boolean,
    @Json(name = "age_rating") val ageRating: String?,
    @Json(name = "release_date") val releaseDate: String?,
    @Json(name = "genre_list") val genreList: List<GenreResponse>?
)
