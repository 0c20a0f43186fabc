/*
 * Converts between a JSON object and MovieInformationDataResponse. fromJson matches each key
 * against options, stores the value in a local and builds the data class only after endObject, so
 * required keys are checked once the whole object has been read. toJson writes all seven keys in a
 * fixed order. Each value type has one delegate adapter, requested from the Moshi instance once in
 * the constructor.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class MovieInformationDataResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<MovieInformationDataResponse>() {

    /**
     * Order matters: selectName returns the position of the matched key in this list, and the when
     * in fromJson maps 0 to movie_title through 6 to genre_list, so reordering or inserting a name
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "movie_title", "movie_description", "cover_image", "premier_badge",
            "age_rating", "release_date", "genre_list"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "title"
    )

    private val coverImageAdapter: JsonAdapter<CoverImageResponse> = moshi.adapter(
            CoverImageResponse::class.java, emptySet(), "coverImage"
    )

    private val premierBadgeAdapter: JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.javaPrimitiveType, emptySet(), "premierBadge"
    )

    /**
     * Requests the same String type as stringAdapter but typed as nullable, so ageRating and
     * releaseDate accept an explicit JSON null instead of failing.
     */
    private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "ageRating"
    )

    /**
     * The list type is built at runtime because a Class literal cannot carry the GenreResponse
     * element type.
     */
    private val genreListAdapter: JsonAdapter<List<GenreResponse>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, GenreResponse::class.java), emptySet(),
            "genreList"
    )

    override fun fromJson(reader: JsonReader): MovieInformationDataResponse {
        reader.beginObject()
        // A null local means the key has not been seen. For the nullable fields, a missing key and
        // an explicit null both end as null. A key that appears twice overwrites its earlier
        // value.
        var title: String? = null
        var description: String? = null
        var coverImage: CoverImageResponse? = null
        var premierBadge: Boolean? = null
        var ageRating: String? = null
        var releaseDate: String? = null
        var genreList: List<GenreResponse>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails here with unexpectedNull. An absent
                // key is caught only after the loop.
                0 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "movie_title", reader)
                1 -> description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "description", "movie_description", reader
                        )
                2 -> coverImage = coverImageAdapter.fromJson(reader)
                3 -> premierBadge = premierBadgeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("premierBadge", "premier_badge", reader)
                4 -> ageRating = optionalStringAdapter.fromJson(reader)
                5 -> releaseDate = optionalStringAdapter.fromJson(reader)
                6 -> genreList = genreListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1. Both the name and its whole value, nested content
                    // included, must be consumed so that the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body with only movie_title and premier_badge gets past title, then throws
        // missingProperty for description; absent optional fields stay null.
        return MovieInformationDataResponse(
                title = title ?: throw Util.missingProperty("title", "movie_title", reader),
                description = description
                        ?: throw Util.missingProperty("description", "movie_description", reader),
                coverImage = coverImage,
                premierBadge = premierBadge
                        ?: throw Util.missingProperty("premierBadge", "premier_badge", reader),
                ageRating = ageRating,
                releaseDate = releaseDate,
                genreList = genreList
        )
    }

    override fun toJson(writer: JsonWriter, value_: MovieInformationDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("movie_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("movie_description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("cover_image")
        coverImageAdapter.toJson(writer, value_.coverImage)
        writer.name("premier_badge")
        premierBadgeAdapter.toJson(writer, value_.premierBadge)
        writer.name("age_rating")
        optionalStringAdapter.toJson(writer, value_.ageRating)
        writer.name("release_date")
        optionalStringAdapter.toJson(writer, value_.releaseDate)
        writer.name("genre_list")
        genreListAdapter.toJson(writer, value_.genreList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MovieInformationDataResponse)"
}
