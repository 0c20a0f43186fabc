/*
 * Reads a GeneralInformationComponentResponse from a JSON object and writes it back, with "data"
 * as its sole, required member handled by the GeneralInformationDataResponse adapter. Names other
 * than "data" are dropped on read, so they do not survive a read-then-write round trip.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.pribetix.android.fluid.watchpage.domain.FluidComponentResponse.GeneralInformationComponentResponse

internal class
    FluidComponentResponse_GeneralInformationComponentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeneralInformationComponentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<GeneralInformationDataResponse> =
      moshi.adapter(GeneralInformationDataResponse::class.java, emptySet(), "data")

  override
      fun fromJson(reader: JsonReader): GeneralInformationComponentResponse {
    var data_: GeneralInformationDataResponse? = null

    reader.beginObject()
    // hasNext turns false at the closing brace, so the loop handles every member, and none at all
    // for {}.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = dataAdapter.fromJson(reader)
          if (data_ == null) {
            throw Util.unexpectedNull("data_", "data", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested value, so an unknown object or array is passed over
          // in one call.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis throw fires only when no "data" key was seen; a null from the nested adapter
    // already failed inside the loop.
    return GeneralInformationComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter,
      value_: GeneralInformationComponentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override
      fun toString(): String = buildString(76) {
          append("GeneratedJsonAdapter(").append("FluidComponentResponse.GeneralInformationComponentResponse").append(')') }
}
