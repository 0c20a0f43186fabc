/*
 * Converts SelectedPlaylistResponse to and from a JSON object with one id key. Because id has no
 * default, fromJson needs no mask or reflection and constructs the object directly.
 */
package com.pribetix.android.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SelectedPlaylistResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelectedPlaylistResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null becomes a null id instead
     * of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(SelectedPlaylistResponse)"

    override fun fromJson(reader: JsonReader): SelectedPlaylistResponse {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // The name and value are skipped together, which keeps the reader positioned
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SelectedPlaylistResponse(id)
    }

    override fun toJson(writer: JsonWriter, value_: SelectedPlaylistResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
