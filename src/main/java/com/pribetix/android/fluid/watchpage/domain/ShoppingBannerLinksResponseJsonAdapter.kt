/*
 * Reads and writes ShoppingBannerLinksResponse as an object whose only recognised key is "self",
 * mapped to url. Other keys are skipped on read and never written.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class ShoppingBannerLinksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingBannerLinksResponse>() {
    private val options = JsonReader.Options.of("self")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "url")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ShoppingBannerLinksResponse {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null "self" throws unexpectedNull, naming both url and self.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "self", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched key is skipped together with its value, so
                    // {"other":1,"self":"u"} still gives url "u".
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "self" never appeared, missingProperty is thrown with the reader's path.
        return ShoppingBannerLinksResponse(url ?: throw Util.missingProperty("url", "self", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ShoppingBannerLinksResponse?) {
        // Null values are refused unless this adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShoppingBannerLinksResponse)"
}
