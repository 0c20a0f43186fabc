/*
 * Holds the genres a GraphQL response returns, each with its films. Film is Parcelable so it can
 * be passed in a Bundle or Intent.
 */
package com.pribetix.platform.gateway.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** The premier VOD GraphQL answer: its data holds the genres asked for. */
data class GenreResponseData(@Json(name = "data") val data: GenreResponse)

data class GenreResponse(@Json(name = "genres") val genres: List<Genre>)

data class Genre(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "display_name") val displayName: String,
    @Json(name = "films") val films: List<Film>,
)

/**
 * isPremier defaults to false and description may be null. Every other field is a non-null Kotlin
 * type.
 */
@Parcelize
data class Film(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String?,
    @Json(name = "image") val image: String,
    @Json(name = "is_premier") val isPremier: Boolean = false,
) : Parcelable
