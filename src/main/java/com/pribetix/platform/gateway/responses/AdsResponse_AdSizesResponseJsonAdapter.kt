/*
 * Reads and writes an ad size object, made of an integer width and height, through Moshi. fromJson
 * walks the object's keys and matches each against the options table, skipping unknown keys. Both
 * fields must appear and be non-null, or it throws. toJson always writes width and then height.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.pribetix.platform.gateway.responses.AdsResponse.AdSizesResponse

class AdsResponse_AdSizesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdSizesResponse>() {
  /**
   * The position of each name here is its case number in fromJson: 0 is width and 1 is height.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  /**
   * One Int adapter serves both fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "width")

  override fun toString(): String = "GeneratedJsonAdapter(AdsResponse.AdSizesResponse)"

  override fun fromJson(reader: JsonReader): AdSizesResponse {
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws at once, while the key is being read.
            width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
                reader)
        }
        1 -> {
            height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so construction fails with a
    // missing-property error; there is no default to fall back on.
    return AdSizesResponse(
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdSizesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
