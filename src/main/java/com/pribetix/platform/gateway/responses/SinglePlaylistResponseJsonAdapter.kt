/*
 * Reads and writes a SinglePlaylistResponse as a JSON object whose single known key, "playlist",
 * holds a PlaylistResponse. Moshi's adapter for that type handles the nested value. fromJson
 * collects the value while it scans the keys, then builds the result, throwing if the key was null
 * or absent.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SinglePlaylistResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SinglePlaylistResponse>() {

  private val options = JsonReader.Options.of("playlist")

  private val playlistResponseAdapter = moshi.adapter<PlaylistResponse>(PlaylistResponse::class.java, emptySet(), "response")

  override fun toString(): String = "GeneratedJsonAdapter(SinglePlaylistResponse)"

  override fun fromJson(reader: JsonReader): SinglePlaylistResponse {
    var response: PlaylistResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "playlist" and -1 for any other key, so an unknown key is skipped
      // together with its value and parsing carries on.
      when (reader.selectName(options)) {
        0 ->
            response = playlistResponseAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("response", "playlist", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated "playlist" key keeps its last value, while a missing one throws here, only after
    // the whole object has been consumed.
    return SinglePlaylistResponse(
        response = response ?: throw Util.missingProperty("response", "playlist", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SinglePlaylistResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlist")
    playlistResponseAdapter.toJson(writer, value.response)
    writer.endObject()
  }
}
