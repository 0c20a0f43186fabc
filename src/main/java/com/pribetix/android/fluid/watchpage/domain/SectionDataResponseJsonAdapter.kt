/*
 * Converts SectionDataResponse to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object's keys and fills one local per field. It builds the result only after
 * endObject, so the keys may arrive in any order. toJson writes the three fields back in the fixed
 * order id, title, links. The nested links object goes through the Links adapter that Moshi
 * supplies, so that adapter's rules apply inside it.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class SectionDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SectionDataResponse>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 for id, 1 for title, 2 for
     * links. Reordering it means renumbering the when branches below.
     */
    private val options = JsonReader.Options.of("id", "title", "links")

    /**
     * One String adapter serves both id and title. The last argument names the field for Moshi's
     * error messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val linksAdapter = moshi.adapter<SectionDataResponse.Links>(SectionDataResponse.Links::class.java, emptySet(), "links")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SectionDataResponse {
        // Locals start null, so a key missing from the input can be told apart from one that was
        // read. A repeated key overwrites the earlier value.
        var id: String? = null
        var title: String? = null
        var links: SectionDataResponse.Links? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here with the reader's path, rather than
                    // being reported later as a missing property.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 when the name matches none of options. Skipping both
                    // the name and its value keeps the reader aligned, so
                    // {"id":"a","extra":{},"title":"b","links":{...}} still parses.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field that never appeared throws missingProperty here. For example, an
        // object with only id and title fails on links.
        return SectionDataResponse(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SectionDataResponse?) {
        // Writing null is refused. Callers that need null output must wrap this adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SectionDataResponse)"
}
