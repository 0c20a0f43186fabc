/*
 * Reads and writes SectionDataResponse.Links, whose only recognised JSON key is "v2", stored in
 * the Kotlin property sectionUrl. Every other key in the links object is skipped while reading.
 * Skipped keys are not kept, so toJson never writes them back and emits only "v2".
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class SectionDataResponse_LinksJsonAdapter(moshi: Moshi) : JsonAdapter<SectionDataResponse.Links>() {
    /**
     * Holds just "v2", so selectName yields 0 for that key and -1 for any other.
     */
    private val options = JsonReader.Options.of("v2")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "sectionUrl")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SectionDataResponse.Links {
        var sectionUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Errors name both the property sectionUrl and the JSON key v2, so a null is
                    // reported against the key actually seen in the payload.
                    sectionUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionUrl", "v2", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "v2", for example {"v1":"x"}, ends here with a missing-property error.
        return SectionDataResponse.Links(sectionUrl ?: throw Util.missingProperty("sectionUrl", "v2", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SectionDataResponse.Links?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("v2")
        stringAdapter.toJson(writer, value.sectionUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SectionDataResponse.Links)"
}
