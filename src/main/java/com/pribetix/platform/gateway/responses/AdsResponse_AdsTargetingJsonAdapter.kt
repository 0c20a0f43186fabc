/*
 * Reads and writes a targeting entry, made of a string key and a string value, through Moshi. An
 * explicit null for either field throws while it is being read. A field that never appears throws
 * a missing-property error after the object closes. Unknown keys are skipped, and toJson writes
 * key before value.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.pribetix.platform.gateway.responses.AdsResponse.AdsTargeting

class AdsResponse_AdsTargetingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdsTargeting>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  /**
   * A single String adapter is shared by both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun toString(): String = "GeneratedJsonAdapter(AdsResponse.AdsTargeting)"

  override fun fromJson(reader: JsonReader): AdsTargeting {
    var key: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        1 -> {
            // The error reports the property as value__, while the JSON name stays value.
            value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run only after endObject, so key order in the input does not matter.
    return AdsTargeting(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdsTargeting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
