/*
 * Converts FluidComponentResponse.UpcomingLiveEventComponentResponse to and from a JSON object
 * carrying an UpcomingLiveInformationDataResponse under "data". The nested adapter is taken from
 * Moshi when this adapter is created, and it is used for both reading and writing. While reading,
 * keys may come in any order and unknown keys are skipped. A null or absent "data" throws a
 * JsonDataException.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FluidComponentResponse_UpcomingLiveEventComponentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FluidComponentResponse.UpcomingLiveEventComponentResponse>() {
  /**
   * "data" is the only option, so selectName gives 0 for it and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<UpcomingLiveInformationDataResponse> =
      moshi.adapter(UpcomingLiveInformationDataResponse::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): FluidComponentResponse.UpcomingLiveEventComponentResponse {
    var data_: UpcomingLiveInformationDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Rejecting null here keeps data_ non-null whenever it has been assigned.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The skipped value can be of any JSON type, so unknown fields of any shape are
          // tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point without a "data" key throws, so no partially filled object is returned.
    return FluidComponentResponse.UpcomingLiveEventComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
                
    )
  }

  override fun toJson(writer: JsonWriter, value_: FluidComponentResponse.UpcomingLiveEventComponentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The output is always exactly one key, "data", followed by the nested object.
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * buildString's argument is just an initial capacity; the label is always
   * "GeneratedJsonAdapter(" plus the type name and ")".
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("FluidComponentResponse.UpcomingLiveEventComponentResponse").append(')')
    }
}
