/*
 * Converts a suggestion JSON object to and from SuggestionResponse using Moshi, mapping the keys
 * content_id, text, url_path, image_url and image_variation onto id, text, url, imageUrl and
 * imageVariation. Reading matches each name against a fixed options table and hands the value to a
 * delegate adapter. It builds the response only after the object closes, once text is known.
 * Writing emits the same five keys in the same order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class SuggestionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestionResponse>() {

    /**
     * selectName returns the position of the key in this list, so the branches 0 to 4 in fromJson
     * depend on this exact order.
     */
    private val options = JsonReader.Options.of("content_id", "text", "url_path", "image_url", "image_variation")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    /**
     * One nullable adapter serves url, imageUrl and imageVariation alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): SuggestionResponse {
        reader.beginObject()
        var id: Long? = null
        var text: String? = null
        var url: String? = null
        var imageUrl: String? = null
        var imageVariation: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Because the adapter is nullable, an explicit null for content_id is accepted and
                // leaves id null.
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> {
                    text = stringAdapter.fromJson(reader)
                    // An explicit null for text fails here. An absent key is only caught after the
                    // loop.
                    if (text == null) throw Util.unexpectedNull("text", "text", reader)
                }
                2 -> url = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> imageVariation = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key has both its name and value skipped, so the reader stays in
                    // step. For example, {"text":"a","score":3} yields text "a", and score is
                    // discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Handles input such as {"content_id":5}, which reaches this point with text still null.
        if (text == null) throw Util.missingProperty("text", "text", reader)
        return SuggestionResponse(id, text, url, imageUrl, imageVariation)
    }

    override fun toJson(writer: JsonWriter, responseData: SuggestionResponse?) {
        // Only non-null values are written; callers needing null output must wrap this adapter
        // with nullSafe().
        if (responseData == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("content_id")
        nullableLongAdapter.toJson(writer, responseData.id)
        writer.name("text")
        stringAdapter.toJson(writer, responseData.text)
        writer.name("url_path")
        nullableStringAdapter.toJson(writer, responseData.url)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, responseData.imageUrl)
        writer.name("image_variation")
        nullableStringAdapter.toJson(writer, responseData.imageVariation)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuggestionResponse)"
}
