/*
 * Converts TvcResponse to and from a JSON object with "dash" and "hls" keys, handing each nested
 * value to one shared TvcTimestamp adapter. Reading keeps the last value seen for a repeated key,
 * skips unknown keys, and throws if either key is absent or null; writing always emits "dash" then
 * "hls".
 */
package com.pribetix.platform.gateway.websocket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TvcResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TvcResponse>() {
  /**
   * The order matters: selectName returns 0 for "dash" and 1 for "hls", which must match the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dash", "hls")

  private val tvcTimestampAdapter: JsonAdapter<TvcTimestamp> =
      moshi.adapter(TvcTimestamp::class.java, emptySet(), "dash")

  override fun fromJson(reader: JsonReader): TvcResponse {
    var dash: TvcTimestamp? = null
    var hls: TvcTimestamp? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dash = tvcTimestampAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dash", "dash", reader)
        1 -> hls = tvcTimestampAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hls", "hls", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the key and skipValue consumes its whole value, including nested
          // objects, so the reader stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"hls":{...}} with no "dash" passes the loop but throws here, after endObject has
    // consumed the object.
    return TvcResponse(
        dash = dash ?: throw Util.missingProperty("dash", "dash", reader),
        hls = hls ?: throw Util.missingProperty("hls", "hls", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TvcResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dash")
    tvcTimestampAdapter.toJson(writer, value_.dash)
    writer.name("hls")
    tvcTimestampAdapter.toJson(writer, value_.hls)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TvcResponse").append(')') }
}
