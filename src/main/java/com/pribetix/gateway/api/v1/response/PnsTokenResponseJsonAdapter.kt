/*
 * Reads and writes PnsTokenResponse with Moshi, mapping the JSON key "token" to the value property
 * through a String adapter obtained once at construction.
 */
package com.pribetix.gateway.api.v1.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PnsTokenResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PnsTokenResponse>() {

    /**
     * Index 0 from selectName matches "token"; -1 means any unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "value")

    /**
     * Scans every key of the object: "token" is decoded as a string, and any other key is skipped
     * along with its value. If "token" repeats, the last one wins. A JSON null throws
     * unexpectedNull at once. A missing key throws missingProperty only after endObject has
     * consumed the whole object.
     */
    override fun fromJson(reader: JsonReader): PnsTokenResponse {
        reader.beginObject()
        var value__: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value__ = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("value__", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PnsTokenResponse(
                value__ ?: throw Util.missingProperty("value__", "token", reader)
                )
    }

    /**
     * Writes {"token": value}; a null argument throws, so nullable callers must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PnsTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PnsTokenResponse)"
}
