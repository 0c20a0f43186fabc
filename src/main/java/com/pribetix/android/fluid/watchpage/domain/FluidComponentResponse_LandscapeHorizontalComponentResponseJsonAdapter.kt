/*
 * Maps a LandscapeHorizontalComponentResponse to and from a JSON object whose required "data"
 * member is a SectionDataResponse, read and written through that type's adapter. fromJson accepts
 * members in any order and ignores unknown ones; toJson emits an object with only "data".
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.pribetix.android.fluid.watchpage.domain.FluidComponentResponse.LandscapeHorizontalComponentResponse

internal class
    FluidComponentResponse_LandscapeHorizontalComponentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LandscapeHorizontalComponentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  // Resolved by Moshi once, when this adapter is built, and reused for every read and write.
  private val dataAdapter: JsonAdapter<SectionDataResponse> =
      moshi.adapter(SectionDataResponse::class.java, emptySet(), "data")

  override
      fun fromJson(reader: JsonReader): LandscapeHorizontalComponentResponse {
    var data_: SectionDataResponse? = null

    reader.beginObject()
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
          // Both calls are needed: skipName drops the unmatched name and skipValue drops its
          // value, however deeply nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LandscapeHorizontalComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter,
      value_: LandscapeHorizontalComponentResponse?) {
    // A null value throws before anything is written, so the writer is left unchanged.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override
      fun toString(): String = buildString(79) {
          append("GeneratedJsonAdapter(").append("FluidComponentResponse.LandscapeHorizontalComponentResponse").append(')') }
}
