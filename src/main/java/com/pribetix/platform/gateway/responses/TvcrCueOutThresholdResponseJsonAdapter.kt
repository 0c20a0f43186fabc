/*
 * Converts between TvcrCueOutThresholdResponse and a JSON object with one required duration key.
 * The field has no default, so fromJson calls the constructor directly and tracks no mask.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
public class TvcrCueOutThresholdResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TvcrCueOutThresholdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("duration")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "duration")

  override fun toString(): String = "GeneratedJsonAdapter(TvcrCueOutThresholdResponse)"

  override fun fromJson(reader: JsonReader): TvcrCueOutThresholdResponse {
    // The value is boxed so that null can mean the key was never seen. If the key appears more
    // than once, the later value overwrites the earlier one.
    var duration: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for duration is rejected here.
        0 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without duration, such as {}, fails here with a missing-property error.
    return TvcrCueOutThresholdResponse(
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
    )
  }

  /**
   * Writes only the duration key; a null value needs the adapter wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: TvcrCueOutThresholdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
