/*
 * Reads and writes FluidComponentResponse.TrailersAndExtrasListComponentResponse as a JSON object
 * with a TrailersAndExtrasListDataResponse under "data". The nested adapter is resolved from Moshi
 * once, at construction. fromJson looks at every key, keeps "data", and skips the others. It
 * throws a JsonDataException for a null or missing "data". toJson writes the single key through
 * the same nested adapter.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FluidComponentResponse_TrailersAndExtrasListComponentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FluidComponentResponse.TrailersAndExtrasListComponentResponse>() {
  /**
   * Index 0 of this list is "data"; selectName returns -1 for names not in it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<TrailersAndExtrasListDataResponse> =
      moshi.adapter(TrailersAndExtrasListDataResponse::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): FluidComponentResponse.TrailersAndExtrasListComponentResponse {
    var data_: TrailersAndExtrasListDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Nested parse errors from the list adapter propagate unchanged; only a null result is
        // converted here.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra keys such as {"data":{...},"id":7} are dropped, and only data_ feeds the result.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A response with no "data" key cannot produce an object; missingProperty reports it.
    return FluidComponentResponse.TrailersAndExtrasListComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
                
    )
  }

  override fun toJson(writer: JsonWriter, value_: FluidComponentResponse.TrailersAndExtrasListComponentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The value is written as the nested adapter formats it, which fromJson then reads back.
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("FluidComponentResponse.TrailersAndExtrasListComponentResponse").append(')')
    }
}
