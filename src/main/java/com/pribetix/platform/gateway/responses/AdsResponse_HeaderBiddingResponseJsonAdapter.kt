/*
 * Reads and writes AdsResponse.HeaderBiddingResponse as a JSON object with one optional "pubmatic"
 * key, and hands the nested value to Moshi's PubmaticBidding adapter. fromJson records in a bit
 * mask whether the key was seen. An absent key then falls back to the property's declared default,
 * while a present one, even an explicit null, is passed on as read.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AdsResponse_HeaderBiddingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdsResponse.HeaderBiddingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pubmatic")
  private val nullablePubmaticBiddingAdapter: JsonAdapter<AdsResponse.PubmaticBidding?> =
      moshi.adapter(AdsResponse.PubmaticBidding::class.java, emptySet(), "pubmatic")

  @Volatile
  private var constructorRef: Constructor<AdsResponse.HeaderBiddingResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AdsResponse.HeaderBiddingResponse)"

  override fun fromJson(reader: JsonReader): AdsResponse.HeaderBiddingResponse {
    var pubmatic: AdsResponse.PubmaticBidding? = null
    // Bit 0 stays set until "pubmatic" is read; -1 has every bit set, so an empty object {} leaves
    // mask0 at -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pubmatic = nullablePubmaticBiddingAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 equals -2 only when bit 0 was cleared, meaning the key appeared, so every property is
    // known and the ordinary constructor is enough.
    if (mask0 == 1.inv()) {
      return AdsResponse.HeaderBiddingResponse(
          pubmatic = pubmatic)
    }
    // Missing properties take their defaults through the synthetic constructor.
    val localConstructor: Constructor<AdsResponse.HeaderBiddingResponse> = this.constructorRef
        ?: AdsResponse.HeaderBiddingResponse::class.java.getDeclaredConstructor(
            AdsResponse.PubmaticBidding::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With mask0 = -1 and pubmatic = null, the defaults constructor ignores the null argument and
    // uses the declared default; the trailing null fills the marker parameter.
    return localConstructor.newInstance(pubmatic, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: AdsResponse.HeaderBiddingResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pubmatic")
    nullablePubmaticBiddingAdapter.toJson(writer, value.pubmatic)
    writer.endObject()
  }
}
