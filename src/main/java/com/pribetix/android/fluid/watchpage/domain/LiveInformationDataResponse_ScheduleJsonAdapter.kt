/*
 * Reads and writes one schedule entry as a JSON object with id, title and start_time keys.
 * fromJson fills locals by selectName index and skips unknown keys. It fails at once on an
 * explicit null and, after the object ends, on a missing key, then builds the Schedule. toJson
 * writes the three keys in that order. Moshi uses this adapter for each element when
 * LiveInformationDataResponseJsonAdapter reads or writes the schedules list.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * LiveInformationDataResponse.Schedule moshi serializable class
 * */
class LiveInformationDataResponse_ScheduleJsonAdapter(moshi: Moshi) :
        JsonAdapter<LiveInformationDataResponse.Schedule>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "id",
                    "title",
                    "start_time"
            )


    /**
     * Used for both id and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(),
            "id")


    /**
     * Moshi ships no built-in adapter for java.util.Date, so the Moshi instance passed in must
     * have one registered or constructing this adapter throws; the accepted text format of
     * start_time is whatever that adapter reads.
     */
    private val dateAdapter : JsonAdapter<Date> = moshi.adapter(
            Date::class.java, emptySet(),
            "startTime")

    override fun toString(): String = "GeneratedJsonAdapter(LiveInformationDataResponse.Schedule)"

    override fun fromJson(reader: JsonReader): LiveInformationDataResponse.Schedule {
        var id: String? = null
        var title: String? = null
        var startTime: Date? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    startTime = dateAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "start_time", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object like {"id":"a","title":"b"} reads without error but fails here because
        // start_time never appeared.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (startTime == null) {
            throw Util.missingProperty("startTime", "start_time", reader)
        }


        return LiveInformationDataResponse.Schedule(
                id = id,
                title = title,
                startTime = startTime
        )
    }

    override fun toJson(writer: JsonWriter, value: LiveInformationDataResponse.Schedule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        // start_time is written through the same Date adapter that reads it, so the text format
        // matches in both directions.
        writer.name("start_time")
        dateAdapter.toJson(writer, value.startTime)
        writer.endObject()
    }
}
