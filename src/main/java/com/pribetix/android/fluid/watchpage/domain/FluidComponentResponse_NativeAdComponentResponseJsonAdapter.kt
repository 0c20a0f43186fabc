/*
 * Maps FluidComponentResponse.NativeAdComponentResponse to and from a JSON object carrying its
 * NativeAdDataResponse under "data". One nested adapter, looked up from Moshi at construction,
 * does the inner work. fromJson scans every key, keeps only "data", and requires it to be
 * non-null. toJson rejects a null value and emits the one key.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FluidComponentResponse_NativeAdComponentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FluidComponentResponse.NativeAdComponentResponse>() {
  /**
   * The option list fixes index 0 as "data"; a new key would need its own index and when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<NativeAdDataResponse> =
      moshi.adapter(NativeAdDataResponse::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): FluidComponentResponse.NativeAdComponentResponse {
    var data_: NativeAdDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result from the nested adapter is turned into a JsonDataException, because the
        // constructor parameter is non-null.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are dropped instead of failing, so extra server fields do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws a JsonDataException naming "data" when the object had no such key at all.
    return FluidComponentResponse.NativeAdComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
                
    )
  }

  override fun toJson(writer: JsonWriter, value_: FluidComponentResponse.NativeAdComponentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * The buildString argument only sizes the builder at the start; the returned label does not
   * depend on it.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("FluidComponentResponse.NativeAdComponentResponse").append(')')
    }
}
