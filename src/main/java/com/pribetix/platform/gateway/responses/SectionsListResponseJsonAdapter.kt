/*
 * Converts SectionsListResponse to and from a JSON object whose single key, sections, holds an
 * array. The list adapter is built from a parameterized List type, so Moshi reads each element
 * through the adapter it has for SectionResponse.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SectionsListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SectionsListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sections")

    private val listOfSectionResponseAdapter:
            JsonAdapter<List<SectionsListResponse.SectionResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                SectionsListResponse.SectionResponse::class.java), emptySet(), "sections")

    override fun fromJson(reader: JsonReader): SectionsListResponse {
        var sections: List<SectionsListResponse.SectionResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 exists; every other key is skipped along with its nested value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array gives an empty list and passes. A null array fails here, and a
                // missing key fails in the check after endObject.
                0 -> sections = listOfSectionResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("sections", "sections", reader)
            }
        }
        reader.endObject()
        return SectionsListResponse(
            sections = sections ?: throw Util.missingProperty("sections", "sections",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SectionsListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        // Elements are written in list order by the same list adapter used for reading.
        listOfSectionResponseAdapter.toJson(writer, value.sections)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("SectionsListResponse").append(')')
        }

}
