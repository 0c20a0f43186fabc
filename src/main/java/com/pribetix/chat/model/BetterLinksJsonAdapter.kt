/*
 * Converts a BetterLinks to and from a JSON object holding one string field, "self", and hands the
 * string value itself to Moshi's String adapter.
 */
package com.pribetix.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BetterLinksJsonAdapter(moshi: Moshi) : JsonAdapter<BetterLinks>() {
  /**
   * selectName returns 0 for the "self" key and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("self")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "self")

  override fun toString(): String = "GeneratedJsonAdapter(BetterLinks)"

  override fun fromJson(reader: JsonReader): BetterLinks {
    var self: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "self" fails here instead of being stored.
        0 -> self = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If self is still null here, the key never appeared, so input such as {} throws a
    // missing-property error.
    return BetterLinks(
        self = self ?: throw Util.missingProperty("self", "self", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BetterLinks?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    stringAdapter.toJson(writer, value.self)
    writer.endObject()
  }
}
