/*
 * Converts between a JSON season object and SeasonResponse. fromJson reads id and name with a
 * shared String adapter and hands the nested links object to the SeasonLinkResponse adapter, which
 * consumes that whole sub-object. After endObject it requires all three values and checks them in
 * the order id, name, links. toJson writes the same three keys in that order.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SeasonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SeasonResponse>() {

    /**
     * Positions 0, 1 and 2 here are the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "links")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "id"
    )

    /**
     * Moshi resolves this adapter by type, so parsing links follows that adapter's own rules,
     * including its required self key.
     */
    private val seasonLinkAdapter: JsonAdapter<SeasonLinkResponse> = moshi.adapter(
            SeasonLinkResponse::class.java, emptySet(), "links"
    )

    override fun fromJson(reader: JsonReader): SeasonResponse {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var links: SeasonLinkResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                )
                // links is treated as required like the strings, so an explicit null for links
                // fails here too.
                2 -> links = seasonLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "links",
                        "links",
                        reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: {"id":"1","links":{"self":"x"}} passes the id check and throws missingProperty
        // for name before links is checked.
        return SeasonResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                links = links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SeasonResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("links")
        seasonLinkAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeasonResponse)"
}
