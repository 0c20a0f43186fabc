/*
 * Converts between JSON objects and ExploreMeta values for Moshi, renaming keys on the way: itemId
 * becomes id, thumbnail_pattern becomes image, and length becomes duration. fromJson reads the
 * fields in any order into nullable locals. It then builds the result from id alone and copies in
 * whichever other fields arrived. toJson writes all five keys back under their JSON names in a
 * fixed order.
 */
package com.pribetix.android.v4.external.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExploreMetaJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreMeta>() {
    /**
     * selectName returns a key's index in this list, so the order here must match the when
     * branches in fromJson; moving a name without its branch sends values to the wrong property.
     */
    private val options = JsonReader.Options.of("itemId", "thumbnail_pattern",
            "title", "username", "length")

    /**
     * One int adapter serves both id and duration, and one string adapter serves image, title and
     * username; the name argument only labels them.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
            "image")

    override fun fromJson(reader: JsonReader): ExploreMeta {
        reader.beginObject()
        var id: Int? = null
        var image: String? = null
        var title: String? = null
        var username: String? = null
        var duration: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with an explicit JSON null fails here, while an absent key falls
                // back to a default. If a key repeats, the last value wins.
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> image = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'image' was null at ${reader.path}")
                2 -> title = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                3 -> username = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'username' was null at ${reader.path}")
                4 -> duration = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'duration' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed, because skipping only the name would leave its value
                    // to be read as the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties missing from the JSON keep the class defaults.
        val result = ExploreMeta(
                id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"))
        return result.copy(
                image = image ?: result.image,
                title = title ?: result.title,
                username = username ?: result.username,
                duration = duration ?: result.duration
        )
    }

    /**
     * The null check comes before beginObject, so nothing is written when the value is null.
     */
    override fun toJson(writer: JsonWriter, value: ExploreMeta?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        intAdapter.toJson(writer, value.id)
        writer.name("thumbnail_pattern")
        stringAdapter.toJson(writer, value.image)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("length")
        intAdapter.toJson(writer, value.duration)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExploreMeta)"
}
