/*
 * Converts the JSON object wrapping a video list collection component to and from its Kotlin
 * value, whose only field is a required data object. fromJson walks the object's keys, passes the
 * data value to the delegate adapter and skips every other key. toJson writes the single data key
 * back through the same delegate.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FluidComponentResponse_VideoListCollectionComponentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FluidComponentResponse.VideoListCollectionComponentResponse>() {
  /**
   * selectName returns 0 for the data key and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<VideoListCollectionDataResponse> =
      moshi.adapter(VideoListCollectionDataResponse::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(FluidComponentResponse.VideoListCollectionComponentResponse)"

  override fun fromJson(reader: JsonReader): FluidComponentResponse.VideoListCollectionComponentResponse {
    var data_: VideoListCollectionDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = dataAdapter.fromJson(reader)
          // A JSON null for data is rejected here, while an absent data key is caught after the
          // loop.
          if (data_ == null) {
            throw Util.unexpectedNull("data_", "data", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FluidComponentResponse.VideoListCollectionComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FluidComponentResponse.VideoListCollectionComponentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
