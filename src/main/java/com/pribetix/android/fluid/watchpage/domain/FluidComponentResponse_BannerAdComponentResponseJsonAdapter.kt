/*
 * Converts a BannerAdComponentResponse to and from a JSON object holding one required "data"
 * object, delegating the nested value to the BannerAdDataResponse adapter in both directions.
 * Unknown keys are skipped when reading, and the result is built only after the whole object is
 * read.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.pribetix.android.fluid.watchpage.domain.FluidComponentResponse.BannerAdComponentResponse

internal class FluidComponentResponse_BannerAdComponentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BannerAdComponentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Looked up once when the adapter is built; the "data" argument names the field in lookup error
   * messages.
   */
  private val dataAdapter: JsonAdapter<BannerAdDataResponse> = moshi.adapter(BannerAdDataResponse::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): BannerAdComponentResponse {
    var data_: BannerAdDataResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = dataAdapter.fromJson(reader)
          if (data_ == null) {
            // If the nested adapter returns null, for example for "data": null, reading fails here
            // rather than treating the field as absent.
            throw Util.unexpectedNull("data_", "data", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only when no "data" key appeared, e.g. for {} or {"other":1}.
    return BannerAdComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BannerAdComponentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("FluidComponentResponse.BannerAdComponentResponse").append(')') }
}
