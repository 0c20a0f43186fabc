/*
 * Converts an EpisodicEpisodeListComponentResponse to and from JSON of the form {"data": {...}},
 * passing the inner object to the EpisodicEpisodeListDataResponse adapter. The single field must
 * be present and non-null when reading; any other keys are passed over.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.pribetix.android.fluid.watchpage.domain.FluidComponentResponse.EpisodicEpisodeListComponentResponse

internal class
    FluidComponentResponse_EpisodicEpisodeListComponentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EpisodicEpisodeListComponentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  // Fetched from Moshi when this adapter is constructed, so a missing adapter for the data type
  // fails then rather than on first read.
  private val dataAdapter: JsonAdapter<EpisodicEpisodeListDataResponse> =
      moshi.adapter(EpisodicEpisodeListDataResponse::class.java, emptySet(), "data")

  override
      fun fromJson(reader: JsonReader): EpisodicEpisodeListComponentResponse {
    var data_: EpisodicEpisodeListDataResponse? = null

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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"x":1} the loop skips "x", leaves data_ null, and this throws a missing-property error.
    return EpisodicEpisodeListComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter,
      value_: EpisodicEpisodeListComponentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override
      // Returns the fixed label shown when the adapter is printed; 81 is only the builder's
      // starting capacity.
      fun toString(): String = buildString(81) {
          append("GeneratedJsonAdapter(").append("FluidComponentResponse.EpisodicEpisodeListComponentResponse").append(')') }
}
