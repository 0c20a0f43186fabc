/*
 * Converts WatchHistoryRequest to and from a JSON object with the keys id, time, type and
 * last_played_at. fromJson matches each key against a prebuilt options table and passes the value
 * to a shared Long or String adapter. It builds the object only after the whole JSON object has
 * been read. toJson writes all four keys in a fixed order using the same adapters.
 */
package com.pribetix.platform.gateway.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [WatchHistoryRequest] as JSON.
 */
@OptIn(
    ExperimentalStdlibApi::class,
)
class WatchHistoryRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WatchHistoryRequest>() {

    /**
     * The selectName branches rely on this index order: 0 id, 1 time, 2 type, 3 last_played_at.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "time", "type", "last_played_at")

    /**
     * This single Long adapter serves id, time and last_played_at, even though it was created
     * under the name "id".
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    override fun fromJson(
        reader: JsonReader,
    ): WatchHistoryRequest {
        var id: Long? = null
        var time: Long? = null
        var type: String? = null
        var lastPlayedAt: Long? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws straight away. If a key appears twice, the later
                // value replaces the earlier one.
                0 -> id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> time = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeInSecond", "time", reader)
                2 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> lastPlayedAt = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPlayedAt", "last_played_at", reader)
            }
        }

        reader.endObject()

        // Any key never read leaves its local at null. For example, {"id":1,"time":5,"type":"vod"}
        // fails here because last_played_at is missing.
        return WatchHistoryRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timeInSecond = time ?: throw Util.missingProperty("timeInSecond", "time", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            lastPlayedAt = lastPlayedAt ?: throw Util.missingProperty("lastPlayedAt", "last_played_at", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: WatchHistoryRequest?,
    ) {
        // This adapter never writes JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        this.longAdapter.toJson(writer, value.id)

        writer.name("time")
        this.longAdapter.toJson(writer, value.timeInSecond)

        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)

        writer.name("last_played_at")
        this.longAdapter.toJson(writer, value.lastPlayedAt)

        writer.endObject()
    }

    /**
     * 41 is the exact length of "GeneratedJsonAdapter(WatchHistoryRequest)".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("WatchHistoryRequest").append(')')
    }
}
