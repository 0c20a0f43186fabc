/*
 * Reads and writes SportTeam as a JSON object with the string keys name and image, using one
 * String adapter for both. The keys may arrive in any order, and each value is held in a nullable
 * local. The team is built only after endObject, so a missing key raises missingProperty and an
 * explicit null raises unexpectedNull.
 */
package com.pribetix.android.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SportTeamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SportTeam>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "image")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun fromJson(reader: JsonReader): SportTeam {
        reader.beginObject()

        var name: String? = null
        var image: String? = null
        while (reader.hasNext()) {
            // selectName gives 0 for name, 1 for image and -1 for any other key. The name and
            // value of an unknown key are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    image = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        val _created = SportTeam(
            name
                ?: throw Util.missingProperty("name", "name", reader),
            image
                ?: throw Util.missingProperty("image", "image", reader)
        )
        return _created
    }

    override fun toJson(writer: JsonWriter, _value: SportTeam?) {
        if (_value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, _value.name)
        writer.name("image")
        nameAdapter.toJson(writer, _value.image)
        writer.endObject()
    }

    /**
     * A capacity of 31 fits the output exactly: a 21-character prefix, 9 characters for SportTeam
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SportTeam").append(')')
    }
}
