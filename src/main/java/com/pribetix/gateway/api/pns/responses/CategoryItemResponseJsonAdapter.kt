/*
 * Reads and writes CategoryItemResponse as a JSON object for Moshi. fromJson walks the object key
 * by key and keeps id, name and icon_url in local nullable variables. It builds the response only
 * once all three have been seen. toJson writes the same three keys in a fixed order, and one
 * shared String adapter handles every field.
 */
package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CategoryItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryItemResponse>() {

    /**
     * The index order here sets the selectName results 0, 1 and 2 that fromJson matches, so
     * reordering the keys means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "icon_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): CategoryItemResponse {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var iconUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys such as description are skipped together with their value, so
                    // extra fields never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws here; a repeated key simply overwrites the earlier
                    // value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "iconUrl",
                        "icon_url",
                        reader
                    )
                }
            }
        }

        reader.endObject()

        // Absent keys reach this point as null; for {} the id check throws first and names id.
        return CategoryItemResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CategoryItemResponse)"
}
