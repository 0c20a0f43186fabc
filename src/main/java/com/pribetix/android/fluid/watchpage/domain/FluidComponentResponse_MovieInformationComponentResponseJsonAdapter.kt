/*
 * Reads and writes FluidComponentResponse.MovieInformationComponentResponse as a JSON object whose
 * one known key, "data", holds a MovieInformationDataResponse. The nested adapter comes from Moshi
 * when this adapter is built and is reused for both directions. Parsing skips extra keys and
 * throws a JsonDataException when "data" is null or absent. Writing produces {"data": ...} through
 * the same nested adapter.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FluidComponentResponse_MovieInformationComponentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FluidComponentResponse.MovieInformationComponentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<MovieInformationDataResponse> =
      moshi.adapter(MovieInformationDataResponse::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): FluidComponentResponse.MovieInformationComponentResponse {
    var data_: MovieInformationDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "data" appears twice, each occurrence is parsed and the last one wins.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // For {"data":{...},"extra":1}, the second key hits -1 and its value is discarded whole,
          // even when it is an object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The result is built only after endObject, so a malformed closing fails before any object
    // exists.
    return FluidComponentResponse.MovieInformationComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
                
    )
  }

  override fun toJson(writer: JsonWriter, value_: FluidComponentResponse.MovieInformationComponentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The same dataAdapter writes the value, so output reads back through fromJson unchanged.
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("FluidComponentResponse.MovieInformationComponentResponse").append(')')
    }
}
