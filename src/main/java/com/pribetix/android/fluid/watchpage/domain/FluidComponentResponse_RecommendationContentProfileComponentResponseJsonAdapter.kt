/*
 * Maps FluidComponentResponse.RecommendationContentProfileComponentResponse to and from JSON with
 * two required keys, "data" for a RecommendationDataResponse and "url" for a string. Both nested
 * adapters are taken from Moshi when this adapter is built. Reading walks the keys in any order,
 * skips unrecognised ones, and throws a JsonDataException for a null or missing value. Writing
 * emits "data" followed by "url".
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FluidComponentResponse_RecommendationContentProfileComponentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FluidComponentResponse.RecommendationContentProfileComponentResponse>() {
  /**
   * selectName maps "data" to 0 and "url" to 1; every other key maps to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "url")

  private val dataAdapter: JsonAdapter<RecommendationDataResponse> =
      moshi.adapter(RecommendationDataResponse::class.java, emptySet(), "data")

  /**
   * String values for "url" are read and written by Moshi's string adapter, with "url" as the
   * field name in its errors.
   */
  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): FluidComponentResponse.RecommendationContentProfileComponentResponse {
    var data_: RecommendationDataResponse? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        // If "url" is repeated, the last non-null occurrence is kept; a null occurrence throws at
        // once.
        1 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value means unknown nested objects or arrays are passed over in one
          // step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked only after the object closes, with "data" checked before "url".
    return FluidComponentResponse.RecommendationContentProfileComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
                
        , url =
        url ?: throw Util.missingProperty("url", "url", reader))
  }

  override fun toJson(writer: JsonWriter, value_: FluidComponentResponse.RecommendationContentProfileComponentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    // "url" is written after "data", so output key order is stable.
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(83) {
      append("GeneratedJsonAdapter(").append("FluidComponentResponse.RecommendationContentProfileComponentResponse").append(')')
    }
}
