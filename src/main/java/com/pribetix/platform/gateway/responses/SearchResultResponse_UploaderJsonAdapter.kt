/*
 * Converts the uploader object of a search result between JSON and SearchResultResponse.Uploader
 * using Moshi's streaming reader and writer. fromJson walks the object once, matches each key
 * against a fixed options table and collects the values in local variables. Both id and username
 * must end up non-null before the Uploader is built. toJson writes the same two keys back in a
 * fixed order through the same delegate adapters.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResultResponse_UploaderJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResultResponse.Uploader>() {
    /**
     * The index order here is what selectName returns: "id" gives 0 and "username" gives 1. It
     * must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "username")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "username")

    override fun fromJson(reader: JsonReader): SearchResultResponse.Uploader {
        var id: Int? = null
        var username2: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader)

                }
                1 -> {
                    username2 = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("username", "username", reader)
                }
            }
        }
        reader.endObject()
        return SearchResultResponse.Uploader(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                username = username2 ?: throw Util.missingProperty("username", "username",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchResultResponse.Uploader?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("SearchResultResponse.Uploader").append(')')
        }

}
