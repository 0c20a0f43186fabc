/*
 * Reads and writes DisplayTargetingResponse as a JSON object with the string fields "key" and
 * "value", using one String adapter for both. Reading accepts the two keys in any order, skips
 * unknown ones and requires both to be present and non-null, while writing always emits both.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisplayTargetingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisplayTargetingResponse>() {

  /**
   * Index 0 is "key" and index 1 is "value", which matches the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "key")

  override fun toString(): String = "GeneratedJsonAdapter(DisplayTargetingResponse)"

  override fun fromJson(reader: JsonReader): DisplayTargetingResponse {
    reader.beginObject()
    var key: String? = null
    var value_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws immediately, and a later duplicate of a key overwrites
        // the earlier value.
        0 -> key = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> value_ = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its value are
          // skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field still null here means its key never appeared; for example, {"key":"a"} passes the
    // key check and then fails on value.
    return DisplayTargetingResponse(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Null input is rejected, so wrap the adapter with nullSafe() when nullable values must be
   * written.
   */
  override fun toJson(writer: JsonWriter, value_: DisplayTargetingResponse?) {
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
