/*
 * Parses and writes SectionLinkResponse through Moshi's streaming API. fromJson collects v1 and v2
 * in any order and skips unknown keys. It builds the object only once both keys were seen. toJson
 * writes v1 and then v2.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class SectionLinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SectionLinkResponse>() {
    /**
     * Indexes 0 and 1 in the when below follow this key order.
     */
    private val options = JsonReader.Options.of("v1", "v2")

    /**
     * One String adapter is reused for both keys.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "v1")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SectionLinkResponse {
        // Null here means the key has not been seen yet. A later duplicate key replaces the
        // earlier value.
        var v1: String? = null
        var v2: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key throws unexpectedNull instead of leaving the
                    // local null.
                    v1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("v1", "v1", reader)
                }
                1 -> {
                    v2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("v2", "v2", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"v2":"b","v1":"a"} yields SectionLinkResponse("a","b"), while {"v1":"a"}
        // throws missingProperty for v2.
        return SectionLinkResponse(
                v1 ?: throw Util.missingProperty("v1", "v1", reader),
                v2 ?: throw Util.missingProperty("v2", "v2", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SectionLinkResponse?) {
        // Null input is refused. Wrap this adapter with nullSafe() to allow writing null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("v1")
        stringAdapter.toJson(writer, value.v1)
        writer.name("v2")
        stringAdapter.toJson(writer, value.v2)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SectionLinkResponse)"
}
