/*
 * Converts a LiveTvComponentResponse to and from a JSON object with one required member, "data",
 * whose value is a LiveInformationDataResponse handled by its own adapter. Reading stores "data"
 * in a local and builds the response after the object closes; writing emits just that member.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.pribetix.android.fluid.watchpage.domain.FluidComponentResponse.LiveTvComponentResponse

internal class FluidComponentResponse_LiveTvComponentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LiveTvComponentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<LiveInformationDataResponse> =
      moshi.adapter(LiveInformationDataResponse::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): LiveTvComponentResponse {
    var data_: LiveInformationDataResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // 0 means the "data" key and -1 any other key.
      when (reader.selectName(options)) {
        0 -> {
          data_ = dataAdapter.fromJson(reader)
          if (data_ == null) {
            // E.g. {"data":null} fails here with an unexpected-null error naming "data_" and
            // "data".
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
    // E.g. {"live":{}} skips "live" and then fails here because data_ is still null.
    return LiveTvComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveTvComponentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Builds a fixed description of the adapter; 54 is just the builder's initial capacity.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("FluidComponentResponse.LiveTvComponentResponse").append(')') }
}
