/*
 * Converts WatchLiveStreamHistoryRequest to and from a JSON object with the keys id and type.
 * fromJson reads the keys in any order, skips unknown ones, and then checks that both were
 * present. toJson writes id first and then type.
 */
package com.pribetix.platform.gateway.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [WatchLiveStreamHistoryRequest] as JSON.
 */
@OptIn(
    ExperimentalStdlibApi::class,
)
class WatchLiveStreamHistoryRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WatchLiveStreamHistoryRequest>() {

    /**
     * Index 0 maps to id and index 1 to type in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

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
    ): WatchLiveStreamHistoryRequest {
        var id: Long? = null
        var type: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for either key throws here. A repeated key keeps its last value.
                0 -> id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }

        reader.endObject()

        // {"type":"live"} on its own fails here, because id was never set.
        return WatchLiveStreamHistoryRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: WatchLiveStreamHistoryRequest?,
    ) {
        // A null value is rejected. Callers that need null output must wrap this adapter in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        this.longAdapter.toJson(writer, value.id)

        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)

        writer.endObject()
    }

    /**
     * 51 is the exact length of "GeneratedJsonAdapter(WatchLiveStreamHistoryRequest)".
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("WatchLiveStreamHistoryRequest").append(')')
    }
}
