/*
 * Reads and writes CoverImageResponse JSON through Moshi. fromJson walks the object, stores url
 * and variation in nullable locals and discards other keys, then builds the model only if both
 * were seen. toJson emits url, then variation, and one String adapter serves both fields.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CoverImageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CoverImageResponse>() {
  /**
   * Index 0 is url and 1 is variation in the when below; the order here and the branch numbers
   * must match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url",
      "variation")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): CoverImageResponse {
    var url: String? = null
    var variation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here rather than being kept.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> variation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variation",
            "variation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"url":"a","variation":"b","x":1} skips x and returns CoverImageResponse(url = a,
    // variation = b); leaving out variation throws missingProperty.
    return CoverImageResponse(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        variation = variation ?: throw Util.missingProperty("variation", "variation", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CoverImageResponse?) {
    // Only non-null values can be written; nullable use has to go through nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("variation")
    stringAdapter.toJson(writer, value.variation)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CoverImageResponse)"
}
