/*
 * Reads and writes AdsParamsResponseMoshi as a JSON object with one required "ads" key, and hands
 * the nested value to the AdsMoshi adapter that is fetched once from Moshi when this adapter is
 * built.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdsParamsResponseMoshiJsonAdapter(moshi: Moshi) : JsonAdapter<AdsParamsResponseMoshi>() {

  /**
   * selectName returns 0 when the next key is "ads" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ads")

  private val adsMoshiAdapter: JsonAdapter<AdsMoshi> =
      moshi.adapter(AdsMoshi::class.java, emptySet(), "ads")

  /**
   * A capacity of 44 is the exact length: 21 prefix characters, 22 for the type name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("AdsParamsResponseMoshi").append(')')
  }

  public override fun fromJson(reader: JsonReader): AdsParamsResponseMoshi {
    var ads: AdsMoshi? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, and if "ads" appears twice, the last value wins.
        0 -> ads = adsMoshiAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads", "ads",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "ads" never appeared, this throws only after the whole object has been consumed.
    return AdsParamsResponseMoshi(
        ads = ads ?: throw Util.missingProperty("ads", "ads", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AdsParamsResponseMoshi?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ads")
    adsMoshiAdapter.toJson(writer, value_.ads)
    writer.endObject()
  }
}
