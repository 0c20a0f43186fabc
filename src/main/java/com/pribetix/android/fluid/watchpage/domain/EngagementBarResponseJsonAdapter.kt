/*
 * Reads and writes EngagementBarResponse as a JSON object holding a single "name" string, using a
 * String adapter from the given Moshi. fromJson skips every other key and fails if name is null or
 * absent. toJson writes the one key and rejects a null value.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EngagementBarResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EngagementBarResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): EngagementBarResponse {
        reader.beginObject()
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For the input {"name":"like","extra":1}, index 0 fills name and "extra" falls to
                // the -1 branch, so only the name is kept.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EngagementBarResponse(
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EngagementBarResponse?) {
        // Null is refused here rather than written as JSON null. Callers that need null must wrap
        // the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("EngagementBarResponse").append(')')
    }
}
