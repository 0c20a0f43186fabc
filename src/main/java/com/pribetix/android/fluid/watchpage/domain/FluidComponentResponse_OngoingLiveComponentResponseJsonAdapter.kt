/*
 * Parses and serialises FluidComponentResponse.OngoingLiveComponentResponse, whose JSON form is an
 * object with a LiveInformationDataResponse under "data". Moshi provides the nested adapter once,
 * when this adapter is constructed. While reading, keys may come in any order, unknown keys are
 * skipped, and both a null and a missing "data" end in a JsonDataException. Writing emits exactly
 * one key.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FluidComponentResponse_OngoingLiveComponentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FluidComponentResponse.OngoingLiveComponentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The "data" argument is the field name Moshi uses when it reports problems with this nested
   * adapter.
   */
  private val dataAdapter: JsonAdapter<LiveInformationDataResponse> =
      moshi.adapter(LiveInformationDataResponse::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): FluidComponentResponse.OngoingLiveComponentResponse {
    var data_: LiveInformationDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull receives both names, the property data_ and the JSON key data, for its
        // message.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // data_ is still null here only if no "data" key was seen, and that case throws instead of
    // constructing.
    return FluidComponentResponse.OngoingLiveComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
                
    )
  }

  override fun toJson(writer: JsonWriter, value_: FluidComponentResponse.OngoingLiveComponentResponse?) {
    if (value_ == null) {
      // A null value cannot be written by this adapter; use nullSafe() to allow it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("FluidComponentResponse.OngoingLiveComponentResponse").append(')')
    }
}
