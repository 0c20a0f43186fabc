/*
 * Converts a SubscriptionActive to and from a JSON object with the keys end_at and
 * product_catalog. The string and the nested catalog are handled by adapters obtained from the
 * Moshi instance passed in. fromJson keeps both values in locals while it walks the object and
 * builds the result only after the closing brace, so either key may come first.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SubscriptionActiveJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionActive>() {
    /**
     * Option indices 0 and 1 match the branches of the when in fromJson, and selectName returns -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("end_at", "product_catalog")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "expiredDate")

    private val productCatalogResponseAdapter: JsonAdapter<ProductCatalogResponse> =
        moshi.adapter(ProductCatalogResponse::class.java, emptySet(), "productCatalog")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SubscriptionActive").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionActive {
        var expiredDate: String? = null
        var productCatalog: ProductCatalogResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, while an absent key is rejected
                    // after the loop by missingProperty; a repeated key overwrites the earlier
                    // value.
                    expiredDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("expiredDate", "end_at", reader)
                }
                1 -> {
                    productCatalog = productCatalogResponseAdapter.fromJson(reader) ?: throw unexpectedNull("productCatalog", "product_catalog", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both values are required: for example {"end_at":"x"} on its own reaches this point with
        // productCatalog still null and throws.
        return SubscriptionActive(
            expiredDate = expiredDate ?: throw missingProperty("expiredDate", "end_at", reader),
            productCatalog = productCatalog ?: throw missingProperty("productCatalog", "product_catalog", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionActive?) {
        // Throws on a null value instead of writing JSON null; otherwise both keys are written,
        // end_at first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("end_at")
        stringAdapter.toJson(writer, value_.expiredDate)
        writer.name("product_catalog")
        productCatalogResponseAdapter.toJson(writer, value_.productCatalog)
        writer.endObject()
    }
}
