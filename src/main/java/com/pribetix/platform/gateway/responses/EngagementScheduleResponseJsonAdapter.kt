/*
 * Converts between JSON objects and EngagementScheduleResponse with Moshi. fromJson accepts only
 * the "schedules" key and skips all others. It requires that key to be present with a non-null
 * list, and throws otherwise. toJson writes that single key and rejects a null response.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EngagementScheduleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EngagementScheduleResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("schedules")

    /**
     * The list adapter hands each element to whatever adapter Moshi resolves for BannerResponseV2.
     */
    private val listOfBannerResponseV2Adapter: JsonAdapter<List<BannerResponseV2>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BannerResponseV2::class.java),
        emptySet(),
        "bannerSchedule"
    )

    override fun fromJson(reader: JsonReader): EngagementScheduleResponse {
        var bannerSchedule: List<BannerResponseV2>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null list throws unexpectedNull at this point. A repeated key
                // replaces the earlier list.
                0 -> bannerSchedule = listOfBannerResponseV2Adapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerSchedule", "schedules", reader)
            }
        }
        reader.endObject()
        // This check runs only after the whole object has been read, so an absent key throws
        // missingProperty and not unexpectedNull.
        return EngagementScheduleResponse(
            bannerSchedule = bannerSchedule ?: throw Util.missingProperty("bannerSchedule", "schedules", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EngagementScheduleResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schedules")
        // The list is never null here, because the property type is non-nullable.
        listOfBannerResponseV2Adapter.toJson(writer, value_.bannerSchedule)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) { append("GeneratedJsonAdapter(EngagementScheduleResponse)") }
    }
}
