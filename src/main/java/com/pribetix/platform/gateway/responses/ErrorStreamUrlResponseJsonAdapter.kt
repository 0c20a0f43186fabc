/*
 * Maps ErrorStreamUrlResponse to and from a JSON object keyed "code", "title" and "detail".
 * fromJson walks the object's names, stores each known value in a nullable local and skips the
 * rest. It builds the response after endObject, so the keys may come in any order, but each must
 * be present and non-null or Util throws. A repeated key overwrites the earlier value. toJson
 * writes the three keys in a fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorStreamUrlResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorStreamUrlResponse>() {
    /**
     * Indices 0, 1 and 2 match the when branches in fromJson, so reordering these names means
     * reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "detail")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    /**
     * One String adapter serves both title and detail.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    override fun toString(): String = "GeneratedJsonAdapter(${"ErrorStreamUrlResponse"})"

    override fun fromJson(reader: JsonReader): ErrorStreamUrlResponse {
        var code: Int? = null
        var title: String? = null
        var detail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"code":null} throws unexpectedNull right away, while
                // {"title":"x","detail":"y"} reads without error and then throws missingProperty
                // for code when the response is built.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                    reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                2 -> detail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail",
                    "detail", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorStreamUrlResponse(
                code ?: throw Util.missingProperty("code", "code", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                detail ?: throw Util.missingProperty("detail", "detail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorStreamUrlResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("detail")
        stringAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }
}
