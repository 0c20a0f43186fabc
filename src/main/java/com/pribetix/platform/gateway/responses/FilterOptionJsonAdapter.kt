/*
 * Converts FilterOption to and from a JSON object with two required string keys. fromJson collects
 * scope and text in nullable locals while it walks the object, then builds the value once the
 * object closes, so keys may come in any order and unknown keys are skipped. One String adapter
 * serves both fields. toJson rejects a null value and writes scope, then text.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NON_NULL_USED_AS_EXPECT_ANNOTATION_ARGUMENT", "USELESS_CAST")
public class FilterOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("scope", "text")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "scope")

    public override fun fromJson(reader: JsonReader): FilterOption {
        var scope: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for scope fails at once with unexpectedNull, which names both
                // the property and the JSON key; here the two names are the same.
                0 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope",
                        "scope", reader)

                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"scope":"x"} the loop ends with text still null, so missingProperty for text
        // is thrown here.
        return FilterOption(
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FilterOption?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("scope")
        stringAdapter.toJson(writer, value_.scope)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("FilterOption").append(')')
        }
}
