/*
 * Converts ShoppingBannerDataResponse to and from a JSON object with one required key, "links".
 * That key's value goes through the ShoppingBannerLinksResponse adapter obtained from Moshi.
 * Because the Kotlin property is named self, error messages report both the property name self and
 * the JSON key links.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class ShoppingBannerDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingBannerDataResponse>() {
    private val options = JsonReader.Options.of("links")

    /**
     * The field name self is passed so that Moshi's error messages for this lookup name the Kotlin
     * property.
     */
    private val linksResponseAdapter = moshi.adapter<ShoppingBannerLinksResponse>(ShoppingBannerLinksResponse::class.java, emptySet(), "self")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ShoppingBannerDataResponse {
        var self: ShoppingBannerLinksResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null links value throws here, while a missing one throws only after
                    // endObject.
                    self = linksResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "links", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop never runs, self stays null, and missingProperty is thrown.
        return ShoppingBannerDataResponse(self ?: throw Util.missingProperty("self", "links", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ShoppingBannerDataResponse?) {
        // Refuses null input. nullSafe() is needed to emit a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        linksResponseAdapter.toJson(writer, value.self)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShoppingBannerDataResponse)"
}
