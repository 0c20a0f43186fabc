/*
 * Parses and writes the general information JSON object field by field. The option list fixes each
 * key's index, and the branches in fromJson use those indices to read values into local nullable
 * variables. Required fields are checked for null as they are read and for absence once the object
 * closes, and either failure stops parsing with a JsonDataException. Five delegate adapters serve
 * ten fields, because the string fields share the two String adapters whatever their nullability.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GeneralInformationDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeneralInformationDataResponse>() {
  /**
   * Order matters: each name's position here is the number matched in fromJson, e.g. uploader is
   * 9, so inserting a key in the middle would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "play_count", "comment_count", "detail_title", "detail_description", "published_date",
      "cover_image", "genre_list", "uploader")

  /**
   * Shared by title, description and detail_title; the null checks in fromJson, not this adapter,
   * make those fields required.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Same String type as titleAdapter but typed nullable and used for play_count, comment_count,
   * detail_description and published_date, whose branches store a null without complaint.
   */
  private val playCountAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "playCount")

  private val coverImageAdapter: JsonAdapter<CoverImageResponse?> =
      moshi.adapter(CoverImageResponse::class.java, emptySet(), "coverImage")

  private val genreListAdapter: JsonAdapter<List<GenreResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenreResponse::class.java),
      emptySet(), "genreList")

  private val uploaderAdapter: JsonAdapter<UploaderResponse> =
      moshi.adapter(UploaderResponse::class.java, emptySet(), "uploader")

  override fun toString(): String = "GeneratedJsonAdapter(GeneralInformationDataResponse)"

  override fun fromJson(reader: JsonReader): GeneralInformationDataResponse {
    // Each field starts as null, so after the loop a null means the key never appeared or, for
    // optional fields, appeared as null; a repeated key simply overwrites the earlier value.
    var title: String? = null
    var description: String? = null
    var playCount: String? = null
    var commentCount: String? = null
    var detailTitle: String? = null
    var detailDescription: String? = null
    var publishedDate: String? = null
    var coverImage: CoverImageResponse? = null
    var genreList: List<GenreResponse>? = null
    var uploader: UploaderResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        1 -> {
          description = titleAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
        }
        2 -> {
          playCount = playCountAdapter.fromJson(reader)
        }
        3 -> {
          commentCount = playCountAdapter.fromJson(reader)
        }
        4 -> {
          detailTitle = titleAdapter.fromJson(reader)
          if (detailTitle == null) {
            throw Util.unexpectedNull("detailTitle", "detail_title", reader)
          }
        }
        5 -> {
          detailDescription = playCountAdapter.fromJson(reader)
        }
        6 -> {
          publishedDate = playCountAdapter.fromJson(reader)
        }
        7 -> {
          coverImage = coverImageAdapter.fromJson(reader)
        }
        8 -> {
          genreList = genreListAdapter.fromJson(reader)
        }
        9 -> {
          uploader = uploaderAdapter.fromJson(reader)
          if (uploader == null) {
            throw Util.unexpectedNull("uploader", "uploader", reader)
          }
        }
        -1 -> {
          // Keys outside the option list, e.g. an unexpected extra field, are consumed name and
          // value together so the reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields that are still null reach missingProperty here, which names both the Kotlin
    // property and the JSON key, e.g. detailTitle and detail_title.
    return GeneralInformationDataResponse(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        playCount = playCount,
        commentCount = commentCount,
        detailTitle = detailTitle ?: throw Util.missingProperty("detailTitle", "detail_title",
            reader),
        detailDescription = detailDescription,
        publishedDate = publishedDate,
        coverImage = coverImage,
        genreList = genreList,
        uploader = uploader ?: throw Util.missingProperty("uploader", "uploader", reader)
    )
  }

  /**
   * Writes all ten keys in the same order as the option list, each value going through the adapter
   * that reads it.
   */
  override fun toJson(writer: JsonWriter, value_: GeneralInformationDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("description")
    titleAdapter.toJson(writer, value_.description)
    writer.name("play_count")
    playCountAdapter.toJson(writer, value_.playCount)
    writer.name("comment_count")
    playCountAdapter.toJson(writer, value_.commentCount)
    writer.name("detail_title")
    titleAdapter.toJson(writer, value_.detailTitle)
    writer.name("detail_description")
    playCountAdapter.toJson(writer, value_.detailDescription)
    writer.name("published_date")
    playCountAdapter.toJson(writer, value_.publishedDate)
    writer.name("cover_image")
    coverImageAdapter.toJson(writer, value_.coverImage)
    writer.name("genre_list")
    genreListAdapter.toJson(writer, value_.genreList)
    writer.name("uploader")
    uploaderAdapter.toJson(writer, value_.uploader)
    writer.endObject()
  }
}
