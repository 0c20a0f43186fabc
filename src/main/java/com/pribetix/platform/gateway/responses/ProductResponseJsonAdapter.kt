/*
 * Reads and writes a ProductResponse as an object with one optional key, "product_catalog", whose
 * value goes through Moshi's adapter for Product. Unlike the catalogue envelope, a missing key and
 * a JSON null both produce a ProductResponse with a null product, so reading throws for neither
 * case.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("product_catalog")

    private val nullableProductAdapter: JsonAdapter<Product?> = moshi.adapter(
        Product::class.java, emptySet(), "product"
    )

    override fun toString() = "GeneratedJsonAdapter(ProductResponse)"

    override fun fromJson(reader: JsonReader): ProductResponse {
        reader.beginObject()
        var dataIndex: Product? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key keeps the last value read, including a later null.
                0 -> dataIndex = nullableProductAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProductResponse(dataIndex)
    }

    override fun toJson(writer: JsonWriter, value_: ProductResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_catalog")
        nullableProductAdapter.toJson(writer, value_.product)
        writer.endObject()
    }
}
