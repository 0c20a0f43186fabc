/*
 * Converts StreamMetaResponse to and from a JSON object whose only recognised key is
 * "mux_reporting", and skips any other keys. The property is a non-null Boolean with no default,
 * so fromJson fails both when the value is JSON null and when the key is missing. It never makes
 * up a value.
 */
package com.pribetix.android.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class StreamMetaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StreamMetaResponse>() {

    private val options = JsonReader.Options.of("mux_reporting")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "muxReporting")

    override fun toString(): String = "GeneratedJsonAdapter(StreamMetaResponse)"

    override fun fromJson(reader: JsonReader): StreamMetaResponse {
        reader.beginObject()
        // The nullable holder lets the end of parsing tell an absent key apart from a present one.
        var muxReporting: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A duplicate key overwrites the earlier value, and a JSON null fails at once.
                    muxReporting = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "muxReporting",
                        "mux_reporting",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // A missing key is reported through Util.missingProperty with both the Kotlin and the JSON
        // names.
        return StreamMetaResponse(
            muxReporting = muxReporting ?: throw Util.missingProperty("muxReporting", "mux_reporting", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StreamMetaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mux_reporting")
        booleanAdapter.toJson(writer, value_.muxReporting)
        writer.endObject()
    }
}
