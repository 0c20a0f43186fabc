/*
 * Reads and writes FluidComponentResponse.RecommendationComponentResponse as a JSON object with
 * two required keys: "data", holding a RecommendationDataResponse, and "url", holding a string.
 * Each key has its own adapter from Moshi, created at construction. fromJson collects both values
 * in any order, skips unknown keys, and throws if either value is null or absent. toJson always
 * writes "data" first and "url" second.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FluidComponentResponse_RecommendationComponentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FluidComponentResponse.RecommendationComponentResponse>() {
  /**
   * The position in this list is the index selectName returns: "data" gives 0, "url" gives 1, and
   * any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "url")

  private val dataAdapter: JsonAdapter<RecommendationDataResponse> =
      moshi.adapter(RecommendationDataResponse::class.java, emptySet(), "data")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): FluidComponentResponse.RecommendationComponentResponse {
    var data_: RecommendationDataResponse? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        // Non-string JSON for "url" is rejected by the String adapter, and an explicit null is
        // rejected here.
        1 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys between or after the two known keys are consumed without changing data_
          // or url.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run here, so {"url":"x"} fails on the missing "data" and {"data":{...}} fails on
    // the missing "url".
    return FluidComponentResponse.RecommendationComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
                
        , url =
        url ?: throw Util.missingProperty("url", "url", reader))
  }

  override fun toJson(writer: JsonWriter, value_: FluidComponentResponse.RecommendationComponentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    // The key order in the output is fixed by these calls, whatever order the input had.
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("FluidComponentResponse.RecommendationComponentResponse").append(')')
    }
}
