/*
 * Converts between JSON episode information and EpisodicInformationDataResponse. Five keys are
 * required and non-null: the two series texts, the two episode texts and premier_badge. They use
 * the same holder-then-check pattern as the other adapters. release_date, release_note,
 * cover_image and genre_list may be absent or null and go straight into the constructor. toJson
 * always writes all nine keys in declaration order.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EpisodicInformationDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EpisodicInformationDataResponse>() {
  /**
   * The order fixes the selectName indices: 0 to 4 are the required keys and 5 to 8 the optional
   * ones, which are handled without null checks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("series_title",
      "series_description", "episode_title", "episode_description", "premier_badge", "release_date",
      "release_note", "cover_image", "genre_list")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "seriesTitle")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "premierBadge")

  /**
   * Looked up for the same String type as stringAdapter, but typed String? so fromJson can store a
   * null result instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "releaseDate")

  /**
   * Whatever this adapter returns for cover_image, null included, is stored as it is.
   */
  private val coverImageResponseAdapter: JsonAdapter<CoverImageResponse?> =
      moshi.adapter(CoverImageResponse::class.java, emptySet(), "coverImage")

  /**
   * Parameterized as List<GenreResponse>. Unlike seasons in the season-list adapter, the result
   * may be null.
   */
  private val genreListAdapter: JsonAdapter<List<GenreResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenreResponse::class.java),
          emptySet(), "genreList")

  override fun fromJson(reader: JsonReader): EpisodicInformationDataResponse {
    reader.beginObject()
    var seriesTitle: String? = null
    var seriesDescription: String? = null
    var episodeTitle: String? = null
    var episodeDescription: String? = null
    var premierBadge: Boolean? = null
    var releaseDate: String? = null
    var releaseNote: String? = null
    var coverImage: CoverImageResponse? = null
    var genreList: List<GenreResponse>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> seriesTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seriesTitle",
            "series_title", reader)
        1 -> seriesDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "seriesDescription", "series_description", reader)
        2 -> episodeTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "episodeTitle", "episode_title", reader)
        3 -> episodeDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "episodeDescription", "episode_description", reader)
        4 -> premierBadge = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "premierBadge", "premier_badge", reader)
        // No check follows, so a missing release_date and an explicit "release_date": null both
        // end as releaseDate = null.
        5 -> releaseDate = nullableStringAdapter.fromJson(reader)
        6 -> releaseNote = nullableStringAdapter.fromJson(reader)
        7 -> coverImage = coverImageResponseAdapter.fromJson(reader)
        8 -> genreList = genreListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the five required holders are checked here. If episode_title is absent, the
    // episodeTitle argument throws after the whole object has been consumed. A missing genre_list
    // just yields genreList = null.
    return EpisodicInformationDataResponse(
        seriesTitle = seriesTitle ?: throw Util.missingProperty("seriesTitle", "series_title",
            reader),
        seriesDescription = seriesDescription ?: throw Util.missingProperty("seriesDescription",
            "series_description", reader),
        episodeTitle = episodeTitle ?: throw Util.missingProperty("episodeTitle", "episode_title",
            reader),
        episodeDescription = episodeDescription ?: throw
            Util.missingProperty("episodeDescription", "episode_description", reader),
        premierBadge = premierBadge ?: throw Util.missingProperty("premierBadge", "premier_badge",
            reader),
        releaseDate = releaseDate,
        releaseNote = releaseNote,
        coverImage = coverImage,
        genreList = genreList
    )
  }

  override fun toJson(writer: JsonWriter, value_: EpisodicInformationDataResponse?) {
    // Null is refused; wrap the adapter with nullSafe() to write a nullable value.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("series_title")
    stringAdapter.toJson(writer, value_.seriesTitle)
    writer.name("series_description")
    stringAdapter.toJson(writer, value_.seriesDescription)
    writer.name("episode_title")
    stringAdapter.toJson(writer, value_.episodeTitle)
    writer.name("episode_description")
    stringAdapter.toJson(writer, value_.episodeDescription)
    writer.name("premier_badge")
    booleanAdapter.toJson(writer, value_.premierBadge)
    writer.name("release_date")
    // Null optional values are still passed to their adapters, so whether a null key appears in
    // the output depends on how the writer handles null values.
    nullableStringAdapter.toJson(writer, value_.releaseDate)
    writer.name("release_note")
    nullableStringAdapter.toJson(writer, value_.releaseNote)
    writer.name("cover_image")
    coverImageResponseAdapter.toJson(writer, value_.coverImage)
    writer.name("genre_list")
    genreListAdapter.toJson(writer, value_.genreList)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(EpisodicInformationDataResponse)"
}
