/*
 * Converts between a JSON object holding one self string and SeasonLinkResponse. fromJson skips
 * unknown keys, keeps the last self value and checks that it exists only after closing the object.
 * toJson writes just that key. The adapter is also used by SeasonResponseJsonAdapter for the
 * nested links object.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SeasonLinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SeasonLinkResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("self")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "self"
    )

    override fun fromJson(reader: JsonReader): SeasonLinkResponse {
        reader.beginObject()
        var self: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under self throws immediately; a missing key is reported after the
                // loop.
                0 -> self =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "self",
                            "self",
                            reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeasonLinkResponse(
                self = self ?: throw Util.missingProperty("self", "self", reader)
        )
    }

    /**
     * A null value is refused instead of being written; wrap with nullSafe() when a null links
     * object must be written.
     */
    override fun toJson(writer: JsonWriter, value: SeasonLinkResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("self")
        stringAdapter.toJson(writer, value.self)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeasonLinkResponse)"
}
