/*
 * Reads and writes SiblingVideoResponse for Moshi by matching keys against a four-entry options
 * table and decoding each value through a long, string or nullable-string delegate. Because the
 * class declares no defaults, fromJson needs no bitmask or reflection and calls the constructor
 * directly once the object ends.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SiblingVideoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SiblingVideoResponse>() {
    /**
     * The index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url", "title", "description")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * Shared by image_url and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageUrl")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SiblingVideoResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SiblingVideoResponse {
        reader.beginObject()
        var id: Long? = null
        var imageUrl: String? = null
        var title: String? = null
        var description: String? = null

        // Unknown keys are skipped, a repeated key keeps its last value, and a JSON null in id,
        // image_url or title throws immediately.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // An absent id, image_url or title throws, checked in that order, while an absent
        // description stays null; for example, {"id":5,"title":"x"} fails on image_url.
        return SiblingVideoResponse(
            id ?: throw Util.missingProperty("id", "id", reader),
            imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            description
        )
    }

    /**
     * Writes all four keys under the same names that fromJson reads, and a null value throws
     * rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SiblingVideoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
