/*
 * Reads and writes the JSON envelope of a ProductCatalogueResponse, an object whose only known key
 * "data" holds a ProductResponse. Both directions hand the nested value to the ProductResponse
 * adapter taken from Moshi, so nested parsing rules come from that adapter. Unknown keys are
 * skipped when reading.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ProductCatalogueResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductCatalogueResponse>() {

    /**
     * Index 0 of these options matches "data"; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val productResponseAdapter: JsonAdapter<ProductResponse> =
        moshi.adapter(ProductResponse::class.java, emptySet(), "data")

    override fun toString() = "GeneratedJsonAdapter(ProductCatalogueResponse)"

    override fun fromJson(reader: JsonReader): ProductCatalogueResponse {
        reader.beginObject()
        var dataIndex: ProductResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for "data" throws before the object is finished, while an absent key
                // fails only after endObject; a repeated "data" key keeps the last value read.
                0 -> dataIndex = productResponseAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        return ProductCatalogueResponse(
            dataIndex
                ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductCatalogueResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        productResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
