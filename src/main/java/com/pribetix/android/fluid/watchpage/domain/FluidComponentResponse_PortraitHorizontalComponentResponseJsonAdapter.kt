/*
 * Converts FluidComponentResponse.PortraitHorizontalComponentResponse to and from a JSON object
 * holding a SectionDataResponse under "data". The SectionDataResponse adapter is resolved from
 * Moshi at construction and used for reading and writing. fromJson loops over all keys, keeps the
 * last "data" it sees, and skips the rest. It throws when "data" is null or missing. toJson
 * mirrors this with a single key.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FluidComponentResponse_PortraitHorizontalComponentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FluidComponentResponse.PortraitHorizontalComponentResponse>() {
  /**
   * With one option, selectName yields 0 for "data" and -1 for everything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<SectionDataResponse> =
      moshi.adapter(SectionDataResponse::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): FluidComponentResponse.PortraitHorizontalComponentResponse {
    var data_: SectionDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Given {"data":null} the nested adapter returns null and parsing stops with a
        // JsonDataException.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction waits until the whole object is consumed, so the reader ends just past the
    // closing brace.
    return FluidComponentResponse.PortraitHorizontalComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
                
    )
  }

  override fun toJson(writer: JsonWriter, value_: FluidComponentResponse.PortraitHorizontalComponentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The nested adapter writes the section body directly after the "data" name.
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("FluidComponentResponse.PortraitHorizontalComponentResponse").append(')')
    }
}
