/*
 * Converts between a two-key JSON object and NativeAdDataResponse. fromJson collects both strings
 * into nullable locals while walking the keys, then builds the result once the object is closed,
 * failing if either key is missing or null. toJson always writes slot before url. One String
 * adapter from Moshi serves both fields.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class NativeAdDataResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<NativeAdDataResponse>() {

    /**
     * selectName returns 0 for slot and 1 for url, which must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slot", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "slot"
    )

    override fun fromJson(reader: JsonReader): NativeAdDataResponse {
        reader.beginObject()
        var slot: String? = null
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key is rejected at once; a repeated key keeps its last
                // value.
                0 -> slot = stringAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull("slot", "slot", reader)

                1 -> url = stringAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull("url", "url", reader)

                -1 -> {
                    // Skips both the name and its value of an unrecognised key so parsing can
                    // continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: {"slot":"a"} reaches this point with url still null, so missingProperty is
        // thrown for url.
        return NativeAdDataResponse(
                slot = slot ?: throw Util.missingProperty(
                        "slot",
                        "slot",
                        reader
                ),
                url = url ?: throw Util.missingProperty(
                        "url",
                        "url",
                        reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: NativeAdDataResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("slot")
        stringAdapter.toJson(writer, value.slot)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NativeAdDataResponse)"
}
