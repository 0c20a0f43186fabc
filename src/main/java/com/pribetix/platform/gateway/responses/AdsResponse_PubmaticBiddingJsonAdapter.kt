/*
 * Reads and writes AdsResponse.PubmaticBidding as a JSON object with two required string keys,
 * "endpoint" and "query_params", both handled by one non-null String adapter. Unknown keys are
 * skipped, and a repeated key keeps its last value. Parsing fails if either key carries null or
 * never appears, so no partly filled object is returned.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AdsResponse_PubmaticBiddingJsonAdapter(moshi: Moshi) : JsonAdapter<AdsResponse.PubmaticBidding>() {
  private val options: JsonReader.Options = JsonReader.Options.of("endpoint", "query_params")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "endpoint")

  override fun toString(): String = "GeneratedJsonAdapter(AdsResponse.PubmaticBidding)"

  override fun fromJson(reader: JsonReader): AdsResponse.PubmaticBidding {
    var endpoint: String? = null
    var queryParams: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Indexes 0 and 1 follow the order of names in options. A JSON null throws here at once
        // instead of waiting for the missing-key check.
        0 -> endpoint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpoint",
            "endpoint", reader)
        1 -> queryParams = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "queryParams", "query_params", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is only known after the whole object is read, so the missing-property checks run
    // here, endpoint first.
    return AdsResponse.PubmaticBidding(
        endpoint = endpoint ?: throw Util.missingProperty("endpoint", "endpoint", reader),
        queryParams = queryParams ?: throw Util.missingProperty("queryParams", "query_params",
            reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: AdsResponse.PubmaticBidding?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endpoint")
    stringAdapter.toJson(writer, value.endpoint)
    writer.name("query_params")
    stringAdapter.toJson(writer, value.queryParams)
    writer.endObject()
  }
}
