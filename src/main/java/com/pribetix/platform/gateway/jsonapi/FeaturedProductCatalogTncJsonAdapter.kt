/*
 * Reads and writes FeaturedProductCatalogTnc as a JSON object with a single tnc key, matching
 * names through a prebuilt options table and handing the string value to Moshi's String adapter.
 */
package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeaturedProductCatalogTncJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeaturedProductCatalogTnc>() {
    private val options = JsonReader.Options.of("tnc")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "tnc")

    override fun fromJson(reader: JsonReader): FeaturedProductCatalogTnc {
        var tnc: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for tnc and -1 for any other key, whose name and value are both
            // skipped, so unknown fields are ignored.
            when (reader.selectName(options)) {
                0 -> tnc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tnc", "tnc", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing tnc key throws here, while a null tnc value has already thrown above; if tnc
        // appears twice, the later value wins.
        return FeaturedProductCatalogTnc(
            tnc = tnc ?: throw Util.missingProperty("tnc", "tnc", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeaturedProductCatalogTnc?) {
        // Null is refused, so callers that need null must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tnc")
        stringAdapter.toJson(writer, value.tnc)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FeaturedProductCatalogTnc)"
    }
}
