/*
 * Converts a cover's image URL object to and from CoverResponse, routing all three optional string
 * properties through one shared nullable String adapter. fromJson accepts any subset of the three
 * names, skipping unknown ones, and toJson writes them back in options order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.pribetix.platform.gateway.responses.SectionsListResponse.CoverResponse

class SectionsListResponse_CoverResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<CoverResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ratio_w16_h9",
      "tv_landscape", "ratio_w3_h1")

  @Suppress("UNCHECKED_CAST")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "w16h9Url")

  /**
   * The capacity of 56 is 21 for the prefix, 34 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SectionsListResponse.CoverResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): CoverResponse {
    var w16h9Url: String? = null
    var squareUrl: String? = null
    var w3h1Url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> w16h9Url = nullableStringAdapter.fromJson(reader)
        // The tv_landscape value is held in squareUrl and passed to the constructor as
        // tvLandscapeUrl.
        1 -> squareUrl = nullableStringAdapter.fromJson(reader)
        2 -> w3h1Url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoverResponse(
        w16h9Url = w16h9Url,
        tvLandscapeUrl = squareUrl,
        w3h1Url = w3h1Url
    )
  }

  override fun toJson(writer: JsonWriter, response: CoverResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ratio_w16_h9")
    nullableStringAdapter.toJson(writer, response.w16h9Url)
    writer.name("tv_landscape")
    nullableStringAdapter.toJson(writer, response.tvLandscapeUrl)
    writer.name("ratio_w3_h1")
    nullableStringAdapter.toJson(writer, response.w3h1Url)
    writer.endObject()
  }
}
