/*
 * Converts TvcTimestamp to and from a JSON object whose single "timestamp" key holds a Long,
 * delegating the number to Moshi's Long adapter. Reading ignores other keys and fails if
 * "timestamp" is missing or null; writing emits only that key.
 */
package com.pribetix.platform.gateway.websocket.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TvcTimestampJsonAdapter(moshi: Moshi) : JsonAdapter<TvcTimestamp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "valueInMicro")

  override fun fromJson(reader: JsonReader): TvcTimestamp {
    var valueInMicro: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> valueInMicro = longAdapter.fromJson(reader) ?: throw
            // Error messages name both the Kotlin property valueInMicro and the JSON key
            // "timestamp".
            Util.unexpectedNull("valueInMicro", "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"timestamp": 5, "x": 1} yields valueInMicro = 5, while {"x": 1} throws here once
    // the object is consumed.
    return TvcTimestamp(
        valueInMicro = valueInMicro ?: throw Util.missingProperty("valueInMicro",
            "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TvcTimestamp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.valueInMicro)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TvcTimestamp").append(')') }
}
