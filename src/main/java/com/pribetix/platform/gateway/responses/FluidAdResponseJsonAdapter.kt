/*
 * Reads and writes FluidAdResponse as a JSON object whose one required key, "banner", holds an
 * object of string keys mapped to DisplayItemResponse values. The map adapter is fetched from
 * Moshi once for the parameterized type and handles the nested entries. This adapter itself only
 * finds the key, skips any other keys and checks that "banner" is present.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FluidAdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FluidAdResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("banner")

  /**
   * The map type is built with Types.newParameterizedType because a class literal alone cannot
   * carry the String and DisplayItemResponse type arguments.
   */
  private val mapOfStringDisplayItemResponseAdapter: JsonAdapter<Map<String,
      DisplayItemResponse>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      DisplayItemResponse::class.java), emptySet(), "bannerAd")

  override fun toString(): String = "GeneratedJsonAdapter(FluidAdResponse)"

  override fun fromJson(reader: JsonReader): FluidAdResponse {
    reader.beginObject()
    var bannerAd: Map<String, DisplayItemResponse>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "banner" throws at once, while an empty object {} is accepted and
        // yields an empty map.
        0 -> bannerAd = mapOfStringDisplayItemResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("bannerAd", "banner", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "banner", such as {"other":1}, reaches this point with bannerAd still null
    // and fails as a missing property.
    return FluidAdResponse(
        bannerAd = bannerAd ?: throw Util.missingProperty("bannerAd", "banner", reader)
    )
  }

  /**
   * Null input throws, and writing always emits the "banner" key together with the whole map.
   */
  override fun toJson(writer: JsonWriter, value_: FluidAdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banner")
    mapOfStringDisplayItemResponseAdapter.toJson(writer, value_.bannerAd)
    writer.endObject()
  }
}
