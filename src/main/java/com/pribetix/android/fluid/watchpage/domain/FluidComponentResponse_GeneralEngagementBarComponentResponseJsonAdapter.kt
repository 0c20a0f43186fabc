/*
 * Serializes a GeneralEngagementBarComponentResponse as a JSON object with one required "data"
 * member holding an EngagementBarDataResponse, the same data type the episodic engagement bar
 * adapter uses. fromJson collects "data" in a local, skips other members and builds the response
 * after endObject; toJson writes "data" and nothing else.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.pribetix.android.fluid.watchpage.domain.FluidComponentResponse.GeneralEngagementBarComponentResponse
import com.pribetix.android.fluid.watchpage.domain.engagement.EngagementBarDataResponse

internal class
    FluidComponentResponse_GeneralEngagementBarComponentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeneralEngagementBarComponentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  // The third argument only names the field in Moshi's error message if no adapter for the type
  // can be found.
  private val dataAdapter: JsonAdapter<EngagementBarDataResponse> =
      moshi.adapter(EngagementBarDataResponse::class.java, emptySet(), "data")

  override
      fun fromJson(reader: JsonReader): GeneralEngagementBarComponentResponse {
    var data_: EngagementBarDataResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = dataAdapter.fromJson(reader)
          if (data_ == null) {
            // Both error calls report the property as "data_" and the JSON key as "data".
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
    // A missing "data", as in {"other":true}, throws here once the object has been closed.
    return GeneralEngagementBarComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter,
      value_: GeneralEngagementBarComponentResponse?) {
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
          append("GeneratedJsonAdapter(").append("FluidComponentResponse.GeneralEngagementBarComponentResponse").append(')') }
}
