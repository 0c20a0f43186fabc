/*
 * Converts ScheduleWithIdResponse to and from JSON, with the single "schedules" key mapped to
 * bannerSchedule. Reading walks the object's names once and hands the list value to a nested list
 * adapter. It skips every other key and builds the result only after the object closes. It fails
 * if the list was an explicit null or never appeared. Writing emits one object that contains only
 * that list.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScheduleWithIdResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduleWithIdResponse>() {
    /**
     * selectName returns 0 for "schedules" and -1 for any name not in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("schedules")

    /**
     * Each element is decoded by whatever adapter this Moshi instance resolves for BannerResponse.
     */
    private val listOfBannerResponseAdapter: JsonAdapter<List<BannerResponse>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, BannerResponse::class.java), setOf(), "bannerSchedule")

    override fun fromJson(reader: JsonReader): ScheduleWithIdResponse {
        var bannerSchedule: List<BannerResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> bannerSchedule = listOfBannerResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull(
                                    "bannerSchedule", "schedules", reader)
                    -1 -> { // Unknown name, skip it.
                            reader.skipName()
                            reader.skipValue()
                    }
                }
        }
        reader.endObject()
        // If "schedules" appears more than once, the last value read has already replaced the
        // earlier ones by this point.
        return ScheduleWithIdResponse(
                bannerSchedule = bannerSchedule ?:
                        throw Util.missingProperty("bannerSchedule", "schedules", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: ScheduleWithIdResponse?) {
        if (response == null) throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.apply {
                beginObject()
                name("schedules")
                listOfBannerResponseAdapter.toJson(writer, response.bannerSchedule)
        }
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ScheduleWithIdResponse)"
    }
}
