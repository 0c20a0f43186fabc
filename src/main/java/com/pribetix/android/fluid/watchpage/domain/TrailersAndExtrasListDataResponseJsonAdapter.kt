/*
 * Converts TrailersAndExtrasListDataResponse to and from JSON objects with a title string and a
 * videos array. fromJson collects both keys in any order and builds the response after the object
 * closes. It rejects a null value as soon as it is read and rejects a missing key at the end.
 * toJson writes title before videos.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrailersAndExtrasListDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TrailersAndExtrasListDataResponse>() {

  /**
   * Index 0 is "title" and index 1 is "videos", matching the when branches in fromJson.
   */
  private val options = JsonReader.Options.of("title", "videos")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

  /**
   * Moshi needs the full parameterized type List<VideoResponse> to find an adapter that decodes
   * each element as a VideoResponse.
   */
  private val videosAdapter =
      moshi.adapter<List<VideoResponse>>(Types.newParameterizedType(List::class.java,
          VideoResponse::class.java), emptySet(), "videos")

  override fun fromJson(reader: JsonReader): TrailersAndExtrasListDataResponse {
    reader.beginObject()
    var title: String? = null
    var videos: List<VideoResponse>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // A JSON null for videos throws here, so an empty array is the only way to send no videos.
        1 -> videos = videosAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videos",
            "videos", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with either local still null means that key never appeared in the
    // object.
    return TrailersAndExtrasListDataResponse(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        videos = videos ?: throw Util.missingProperty("videos", "videos", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TrailersAndExtrasListDataResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("videos")
    // The list adapter writes a JSON array and delegates each element to the VideoResponse
    // adapter.
    videosAdapter.toJson(writer, value.videos)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("TrailersAndExtrasListDataResponse").append(')')
  }
}
