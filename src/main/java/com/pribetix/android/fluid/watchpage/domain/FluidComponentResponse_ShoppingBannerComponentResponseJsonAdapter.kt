/*
 * Converts FluidComponentResponse.ShoppingBannerComponentResponse to and from a JSON object whose
 * "data" key carries a ShoppingBannerDataResponse. In Kotlin that value lives in the property
 * links, so this adapter maps JSON "data" to links and back. The nested adapter comes from Moshi
 * at construction. Parsing skips unknown keys and requires "data" to be present and non-null.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FluidComponentResponse_ShoppingBannerComponentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FluidComponentResponse.ShoppingBannerComponentResponse>() {
  /**
   * The JSON key matched here is "data", even though the Kotlin property is links.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * "links" is passed as the field name Moshi uses in error messages for this nested adapter.
   */
  private val dataAdapter: JsonAdapter<ShoppingBannerDataResponse> =
      moshi.adapter(ShoppingBannerDataResponse::class.java, emptySet(), "links")

  override fun fromJson(reader: JsonReader): FluidComponentResponse.ShoppingBannerComponentResponse {
    var links: ShoppingBannerDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages quote the property links and the JSON key data, so both names point to
        // the same value.
        0 -> links = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} this throws a JsonDataException naming links and "data" as missing.
    return FluidComponentResponse.ShoppingBannerComponentResponse(
        links = links ?: throw Util.missingProperty("links", "data", reader)
                
    )
  }

  override fun toJson(writer: JsonWriter, value_: FluidComponentResponse.ShoppingBannerComponentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The links property is written back under the JSON key "data", matching what fromJson reads.
    dataAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("FluidComponentResponse.ShoppingBannerComponentResponse").append(')')
    }
}
