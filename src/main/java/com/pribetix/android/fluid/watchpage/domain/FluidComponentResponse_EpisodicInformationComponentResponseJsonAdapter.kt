/*
 * Reads and writes an EpisodicInformationComponentResponse whose only JSON member, "data", is
 * required and is delegated to the EpisodicInformationDataResponse adapter. Reading fails with an
 * error naming "data" and the reader's path if it is missing or null; writing always emits exactly
 * one member.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.pribetix.android.fluid.watchpage.domain.FluidComponentResponse.EpisodicInformationComponentResponse

internal class
    FluidComponentResponse_EpisodicInformationComponentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EpisodicInformationComponentResponse>() {
  // Prepared once per adapter; selectName matches "data" against it and returns 0, or -1 for any
  // other name.
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<EpisodicInformationDataResponse> =
      moshi.adapter(EpisodicInformationDataResponse::class.java, emptySet(), "data")

  override
      fun fromJson(reader: JsonReader): EpisodicInformationComponentResponse {
    var data_: EpisodicInformationDataResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = dataAdapter.fromJson(reader)
          // The check runs as soon as the value is read, so the error path points at "data" rather
          // than at the end of the object.
          if (data_ == null) {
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
    return EpisodicInformationComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter,
      value_: EpisodicInformationComponentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override
      // The 80 is a starting capacity for the builder, not a limit on the string.
      fun toString(): String = buildString(80) {
          append("GeneratedJsonAdapter(").append("FluidComponentResponse.EpisodicInformationComponentResponse").append(')') }
}
