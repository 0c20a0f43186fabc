/*
 * Reads and writes AndroidAdsParamsResponse as a JSON object whose required "ads" key holds an
 * AdsResponse, and hands that value to Moshi's AdsResponse adapter. Other keys are skipped.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AndroidAdsParamsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AndroidAdsParamsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ads")
  private val adsResponseAdapter: JsonAdapter<AdsResponse> = moshi.adapter(AdsResponse::class.java,
      emptySet(), "ads")

  override fun toString(): String = "GeneratedJsonAdapter(AndroidAdsParamsResponse)"

  override fun fromJson(reader: JsonReader): AndroidAdsParamsResponse {
    var ads: AdsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "ads": null fails here through unexpectedNull. An absent key is only caught
        // after endObject, so the two cases give different errors.
        0 -> ads = adsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads", "ads",
            reader)
        -1 -> {

          // Unknown name, skip it.

          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AndroidAdsParamsResponse(
        ads = ads ?: throw Util.missingProperty("ads", "ads", reader)
    )
  }

  /**
   * Always writes the "ads" key, since the data class keeps ads non-null.
   */
  override fun toJson(writer: JsonWriter, value: AndroidAdsParamsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ads")
    adsResponseAdapter.toJson(writer, value.ads)
    writer.endObject()
  }
}
