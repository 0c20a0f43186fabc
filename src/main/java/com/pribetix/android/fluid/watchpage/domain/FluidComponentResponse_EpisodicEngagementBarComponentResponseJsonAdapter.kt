/*
 * Reads and writes an EpisodicEngagementBarComponentResponse as a JSON object with a single
 * required "data" member, whose contents are handled by the EngagementBarDataResponse adapter.
 * fromJson keeps the value in a local until the object closes, then builds the response; toJson
 * mirrors this by writing only "data".
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.pribetix.android.fluid.watchpage.domain.FluidComponentResponse.EpisodicEngagementBarComponentResponse
import com.pribetix.android.fluid.watchpage.domain.engagement.EngagementBarDataResponse

internal class
    FluidComponentResponse_EpisodicEngagementBarComponentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EpisodicEngagementBarComponentResponse>() {
  // Only "data" is known, so selectName yields 0 for it and -1 for every other name.
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<EngagementBarDataResponse> =
      moshi.adapter(EngagementBarDataResponse::class.java, emptySet(), "data")

  override
      fun fromJson(reader: JsonReader): EpisodicEngagementBarComponentResponse {
    var data_: EngagementBarDataResponse? = null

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
          // The -1 branch leaves the name unread, so skipName must run before skipValue drops the
          // member, e.g. "foo":{"a":[1]} as a whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EpisodicEngagementBarComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter,
      value_: EpisodicEngagementBarComponentResponse?) {
    // Writing null needs a nullSafe() wrapper; this adapter alone rejects it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override
      fun toString(): String = buildString(78) {
          append("GeneratedJsonAdapter(").append("FluidComponentResponse.EpisodicEngagementBarComponentResponse").append(')') }
}
