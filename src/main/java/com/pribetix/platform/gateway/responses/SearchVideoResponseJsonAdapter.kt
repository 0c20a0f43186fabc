/*
 * Reads and writes SearchVideoResponse as a JSON object with one "videos" array, passing each
 * element to the Video list adapter that Moshi supplies at construction. fromJson ignores unknown
 * keys and fails if "videos" is missing or null. toJson rejects a null value instead of writing
 * JSON null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.pribetix.platform.gateway.responses.SearchResultResponse.Video

import com.squareup.moshi.internal.Util


public class SearchVideoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchVideoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("videos")

  private val listOfVideoAdapter: JsonAdapter<List<Video>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Video::class.java), emptySet(), "videos")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SearchVideoResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SearchVideoResponse {
    reader.beginObject()
    var videos: List<Video>? = null
    while (reader.hasNext()) {
      // Index 0 means the key matched "videos". For -1, both the name and its whole value are
      // skipped, so the reader stays aligned on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> videos = listOfVideoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videos", "videos",
            reader)
      }
    }
    reader.endObject()
    return SearchVideoResponse(
      videos = videos ?: throw Util.missingProperty("videos", "videos", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchVideoResponse?) {
    if (value_ == null) {
      // Callers that need null support must wrap this adapter with nullSafe(), which handles null
      // before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videos")
    listOfVideoAdapter.toJson(writer, value_.videos)
    writer.endObject()
  }
}
