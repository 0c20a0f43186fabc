/*
 * Reads and writes UploaderResponse as a JSON object with the keys display_name, image_url and
 * is_verified. fromJson accepts the keys in any order and keeps each matched value in a nullable
 * local. Only after endObject does it check that all three keys were present. toJson writes the
 * keys back in a fixed order. One string adapter serves both text fields, and a primitive boolean
 * adapter serves the flag.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploaderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UploaderResponse>() {
    /**
     * The order of keys here sets the indices that selectName returns: 0 for name, 1 for imageUrl
     * and 2 for isVerified, so it must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display_name",
            "image_url", "is_verified")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isVerified")

    override fun fromJson(reader: JsonReader): UploaderResponse {
        var name: String? = null
        var imageUrl: String? = null
        var isVerified: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins. If an
            // adapter yields null for a known key, unexpectedNull is thrown naming both the
            // property and the JSON key.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "display_name", reader)
                1 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                        "image_url", reader)
                2 -> isVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVerified",
                        "is_verified", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value of an unknown key, including nested
                    // objects or arrays, so extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught only here, after the object is consumed, and arguments are
        // checked left to right. For example, {"display_name":"a"} fails on imageUrl as the first
        // missing property.
        return UploaderResponse(
                name = name ?: throw Util.missingProperty("name", "display_name", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url",
                        reader),
                isVerified = isVerified ?: throw Util.missingProperty("isVerified", "is_verified",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UploaderResponse?) {
        // A null value is refused rather than written as JSON null; callers that need null must
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("is_verified")
        booleanAdapter.toJson(writer, value.isVerified)
        writer.endObject()
    }

    /**
     * A capacity of 40 covers the 38-character label built below: 21 for the prefix, 16 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UploaderResponse").append(')')
    }
}
