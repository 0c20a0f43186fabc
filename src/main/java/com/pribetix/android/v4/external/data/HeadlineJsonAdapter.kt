/*
 * Maps Headline to and from its JSON object form for Moshi. Every key matches its property name
 * except image_mobile, which fills image. fromJson scans the object's keys in any order into
 * nullable locals and skips keys it does not know. It then requires id and takes the other five
 * fields from the JSON when present, or from Headline's own defaults otherwise. toJson writes all
 * six keys in a fixed order, so its output uses the same names fromJson reads.
 */
package com.pribetix.android.v4.external.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HeadlineJsonAdapter(moshi: Moshi) : JsonAdapter<Headline>() {
    /**
     * selectName returns a key's position in this list, so the indices 0 to 5 in fromJson depend
     * on this exact order.
     */
    private val options = JsonReader.Options.of("id", "title", "info",
            "description", "url", "image_mobile")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * A single string adapter is reused for title, info, description, url and image.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
            "title")

    override fun fromJson(reader: JsonReader): Headline {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null
        var info: String? = null
        var description: String? = null
        var url: String? = null
        var image: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch rejects an explicit JSON null, reporting the property name and the
                // reader path. A repeated key simply overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> title = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                2 -> info = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'info' was null at ${reader.path}")
                3 -> description = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'description' was null at ${reader.path}")
                4 -> url = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'url' was null at ${reader.path}")
                5 -> image = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'image' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue passes over the whole value, including nested objects or arrays,
                    // which leaves the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties missing from the JSON keep the class defaults.
        val result = Headline(
                id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"))
        return result.copy(
                title = title ?: result.title,
                info = info ?: result.info,
                description = description ?: result.description,
                url = url ?: result.url,
                image = image ?: result.image
        )
    }

    override fun toJson(writer: JsonWriter, value: Headline?) {
        // This adapter only writes objects, so a null value throws unless the adapter is wrapped
        // with nullSafe.
        if (value == null) throw NullPointerException("value was null! Wrap in " +
                ".nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("info")
        stringAdapter.toJson(writer, value.info)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("image_mobile")
        // The image property is written under image_mobile, the same name fromJson reads it from.
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Headline)"
}
