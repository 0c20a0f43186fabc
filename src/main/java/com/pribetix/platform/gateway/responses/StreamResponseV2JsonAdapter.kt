/*
 * Converts StreamResponseV2 to and from JSON using snake_case keys, with the id kept as a string.
 * Both fields are read through one shared String adapter. Each matched name assigns its local and
 * unmatched names are skipped. After the object closes, a missing key raises a missing-property
 * error. An explicit null has already failed during the scan. Writing emits stream_type and then
 * stream_id in one object.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamResponseV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<StreamResponseV2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stream_type", "stream_id")

    /**
     * Shared by both stream_type and stream_id, since each holds a non-null string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "type")

    override fun fromJson(reader: JsonReader): StreamResponseV2 {
        var type: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> type = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "stream_type", reader)
                    // For example, {"stream_type":"live","stream_id":"42"} yields type "live" and
                    // id "42".
                    1 -> id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "stream_id", reader)
                    -1 -> {
            // Unknown name, skip it.
                            reader.skipName()
            reader.skipValue()
        }
                }
        }
        // The closing brace is consumed before the result is built, so that the reader is left
        // just past this object even when construction then throws.
        reader.endObject()
        return StreamResponseV2(
                type = type ?: throw Util.missingProperty("type", "stream_type", reader),
                id = id ?: throw Util.missingProperty("id", "stream_id", reader)
                               )
    }

    override fun toJson(writer: JsonWriter, response: StreamResponseV2?) {
        if (response == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.apply {
            beginObject()
            name("stream_type")
            stringAdapter.toJson(writer, response.type)
            name("stream_id")
            stringAdapter.toJson(writer, response.id)
        }

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StreamResponseV2)"
    }
}
