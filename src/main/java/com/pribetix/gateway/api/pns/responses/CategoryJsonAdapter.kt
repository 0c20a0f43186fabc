/*
 * Moshi adapter that converts Category to and from a JSON object with id, name, description and
 * icon_url. fromJson matches each key against a fixed option list, keeps the values in local
 * nullable variables and skips unknown keys. It builds a Category only after the closing brace,
 * and only when all four keys are present. toJson writes the four keys back in the same order
 * through one shared String adapter.
 */
package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Category>() {

    /**
     * Positions 0 to 3 must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "description", "icon_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Category {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var description: String? = null
        var iconUrl: String? = null

        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value are skipped, so a nested unknown value is
                    // consumed whole.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    // A JSON null here throws instead of leaving description unset.
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader
                    )
                }
                3 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "iconUrl",
                        "icon_url",
                        reader
                    )
                }
            }
        }

        reader.endObject()

        // Example: {"id":"a","name":"b","icon_url":"c"} passes the loop but throws missingProperty
        // for description.
        return Category(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name
                ?: throw Util.missingProperty("name", "name", reader),
            description
                = description ?: throw Util.missingProperty("description", "description", reader),
            iconUrl
                = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, category: Category?) {
        // Null input is rejected here; wrapping the adapter with nullSafe() handles nulls before
        // this call.
        if (category == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, category.id)

        writer.name("name")
        stringAdapter.toJson(writer, category.name)

        writer.name("description")
        stringAdapter.toJson(writer, category.description)

        writer.name("icon_url")
        stringAdapter.toJson(writer, category.iconUrl)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Category)"
}
