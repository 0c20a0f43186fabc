/*
 * Converts BetterLinks to and from JSON with Moshi's streaming reader and writer. fromJson matches
 * each field name against a one-entry options table, skips any other field, and builds the object
 * only after the closing brace. toJson always writes exactly one self field.
 */
package com.pribetix.platform.gateway.websocket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BetterLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BetterLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("self")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "self")

  public override fun toString(): String = "GeneratedJsonAdapter(BetterLinks)"

  public override fun fromJson(reader: JsonReader): BetterLinks {
    var self: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "self" and -1 for any other name, so each case index must match
      // the order in options.
      when (reader.selectName(options)) {
        0 -> {
          self = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit JSON null for self throws inside the loop, and an absent self field throws here.
    return BetterLinks(
        self = self ?: throw Util.missingProperty("self", "self", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BetterLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    stringAdapter.toJson(writer, value_.self)
    writer.endObject()
  }
}
