/*
 * Maps a filter object with the string fields duration and order to
 * SearchResultResponse.FilterResponse and back. fromJson requires both keys with non-null values
 * and discards any other key. toJson always writes duration, then order. A single String adapter,
 * obtained from Moshi at construction, handles both fields.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog", "SpellCheckingInspection")
internal class SearchResultResponse_FilterResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultResponse.FilterResponse>() {

    /**
     * The position in this list is the number that selectName returns, so duration is 0 and order
     * is 1 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("duration", "order")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "duration")

    /**
     * 57 is the exact length of the result: 21 characters of prefix, 35 of the type name and the
     * closing parenthesis.
     */
    public override fun toString(): String =
        buildString(57) {
            append("GeneratedJsonAdapter(").append("SearchResultResponse.FilterResponse").append(
                ')'
            )
        }

    public override fun fromJson(reader: JsonReader): SearchResultResponse.FilterResponse {
        var duration: String? = null
        var order: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    duration = stringAdapter.fromJson(reader)
                    // A JSON null for a present key fails here, naming the field, before the
                    // missing-key checks can see it.
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                }

                1 -> {
                    order = stringAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }

                -1 -> {
                    // The unmatched name must be consumed before skipValue can skip its value,
                    // whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty object reports duration first. An object holding only duration reports order.
        if (duration == null) {
            throw Util.missingProperty("duration", "duration", reader)
        } else if (order == null) {
            throw Util.missingProperty("order", "order", reader)
        } else {
            return SearchResultResponse.FilterResponse(
                duration = duration,
                order = order
            )
        }
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: SearchResultResponse.FilterResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("duration")
        stringAdapter.toJson(writer, value_.duration)
        writer.name("order")
        stringAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
