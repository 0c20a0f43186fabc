/*
 * Converts BannerAdDataResponse to and from JSON with Moshi. fromJson reads the object field by
 * field into nullable locals, skips unknown names and then builds the model. toJson writes both
 * fields in a fixed order, and one shared String adapter serves both fields.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BannerAdDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BannerAdDataResponse>() {
  /**
   * Names are matched by index, so 0 means slot and 1 means url; reordering these strings changes
   * which branch reads which field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slot", "url")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "slot")

  override fun fromJson(reader: JsonReader): BannerAdDataResponse {
    var slot: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for slot fails at once, while a missing key fails only after the object
        // ends; a repeated key keeps its last value.
        0 -> slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"slot":"top"} reaches here with url still null and throws missingProperty for url.
    return BannerAdDataResponse(
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BannerAdDataResponse?) {
    // Only non-null values can be written; nullable use has to go through nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slot")
    stringAdapter.toJson(writer, value.slot)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BannerAdDataResponse)"
}
