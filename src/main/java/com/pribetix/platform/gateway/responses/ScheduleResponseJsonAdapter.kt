/*
 * Parses and writes ScheduleResponse, whose JSON key schedules holds a list of banners and whose
 * landingPage key holds a nested object. Each value goes to an adapter Moshi resolves when this
 * adapter is built, so element and nested parsing follow whatever adapters are registered for
 * BannerResponse and LandingPageResponse. Both keys are required: an absent key or an explicit
 * null throws.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScheduleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("schedules",
      "landingPage")

  /**
   * Built from a parameterized List<BannerResponse> type so Moshi can supply an element adapter;
   * an empty JSON array is accepted.
   */
  private val listOfBannerResponseAdapter: JsonAdapter<List<BannerResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BannerResponse::class.java),
      setOf(), "bannerSchedule")

  private val landingPageResponseAdapter: JsonAdapter<LandingPageResponse> =
      moshi.adapter(LandingPageResponse::class.java, setOf(), "landingPage")

  /**
   * 38 = 21 + 16 + 1, the length of GeneratedJsonAdapter(ScheduleResponse).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ScheduleResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ScheduleResponse {
    var bannerSchedule: List<BannerResponse>? = null
    var landingPage: LandingPageResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bannerSchedule = listOfBannerResponseAdapter.fromJson(reader) ?: throw
            // Error messages pair the property bannerSchedule with the wire key schedules.
            Util.unexpectedNull("bannerSchedule", "schedules", reader)
        1 -> landingPage = landingPageResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("landingPage", "landingPage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScheduleResponse(
        bannerSchedule = bannerSchedule ?: throw Util.missingProperty("bannerSchedule",
            "schedules", reader),
        landingPage = landingPage ?: throw Util.missingProperty("landingPage", "landingPage",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ScheduleResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Written under the wire name schedules rather than the property name, so fromJson can read
    // the output back.
    writer.name("schedules")
    listOfBannerResponseAdapter.toJson(writer, value.bannerSchedule)
    writer.name("landingPage")
    landingPageResponseAdapter.toJson(writer, value.landingPage)
    writer.endObject()
  }
}
