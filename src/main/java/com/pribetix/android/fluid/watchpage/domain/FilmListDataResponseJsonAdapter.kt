/*
 * Maps a FilmListDataResponse to and from a JSON object whose "title" string and "videos" list are
 * both required. fromJson stores each known value in a local and builds the result only after the
 * object closes, so keys may come in any order.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FilmListDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FilmListDataResponse>() {
  /**
   * The indexes 0 and 1 that selectName returns in fromJson follow this order; any other name
   * gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "videos")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Builds the List<VideoResponse> type so each list element is read with the VideoResponse
   * adapter.
   */
  private val videosAdapter: JsonAdapter<List<VideoResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoResponse::class.java),
      emptySet(), "videos")

  override fun fromJson(reader: JsonReader): FilmListDataResponse {
    var title: String? = null
    var videos: List<VideoResponse>? = null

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
          videos = videosAdapter.fromJson(reader)
          if (videos == null) {
            throw Util.unexpectedNull("videos", "videos", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName left the unmatched name unread, so both the name and its value are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"title":"A","videos":[]} yields an empty list, which is accepted; leaving out "videos"
    // throws here, after the object is already closed.
    return FilmListDataResponse(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        videos = videos ?: throw Util.missingProperty("videos", "videos", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FilmListDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("videos")
    videosAdapter.toJson(writer, value_.videos)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FilmListDataResponse").append(')') }
}
