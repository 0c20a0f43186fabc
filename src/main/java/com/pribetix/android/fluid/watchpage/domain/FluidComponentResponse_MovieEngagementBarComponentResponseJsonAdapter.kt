/*
 * Converts between a JSON object keyed by "data" and
 * FluidComponentResponse.MovieEngagementBarComponentResponse. The nested value is handled by an
 * EngagementBarDataResponse adapter, which the Moshi instance supplies once at construction.
 * fromJson accepts keys in any order, ignores unknown ones, and fails unless "data" is present and
 * non-null. toJson writes that single key back.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.pribetix.android.fluid.watchpage.domain.engagement.EngagementBarDataResponse

class FluidComponentResponse_MovieEngagementBarComponentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FluidComponentResponse.MovieEngagementBarComponentResponse>() {
  /**
   * selectName returns 0 for "data" and -1 for any other key, so the when below covers every case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<EngagementBarDataResponse> =
      moshi.adapter(EngagementBarDataResponse::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): FluidComponentResponse.MovieEngagementBarComponentResponse {
    var data_: EngagementBarDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null, as in {"data":null}, fails here, which is reported differently from a
        // missing key.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, so the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {} the loop never assigns data_, so missingProperty names "data" as absent.
    return FluidComponentResponse.MovieEngagementBarComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
                
    )
  }

  override fun toJson(writer: JsonWriter, value_: FluidComponentResponse.MovieEngagementBarComponentResponse?) {
    if (value_ == null) {
      // Only non-null values are written; nullSafe() wraps this adapter when null must be allowed.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("FluidComponentResponse.MovieEngagementBarComponentResponse").append(')')
    }
}
