/*
 * Converts VoucherResponse to and from JSON with Moshi, mapping the snake_case keys to the Kotlin
 * properties. Reading collects keys in any order into nullable locals and then builds the object,
 * so a required field is checked twice: once for an explicit JSON null and once for a missing key.
 * Writing emits all five keys in a fixed order. Both directions use delegate adapters fetched from
 * Moshi once, at construction.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VoucherResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VoucherResponse>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches 0 to 4
     * depend on it, so reordering these names would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("voucher_id",
        "voucher_end_date", "voucher_discount_type", "product_catalogs", "vouchers")
  
    /**
     * This single Long adapter serves both voucher_id and voucher_end_date.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
        "voucherId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "voucherType")

    private val listOfProductCatalogResponseAdapter:
            JsonAdapter<List<ProductCatalogResponse>> = moshi.adapter<List<ProductCatalogResponse>>(
        Types.newParameterizedType(List::class.java, ProductCatalogResponse::class.java),
        emptySet(), "productCatalogs")

    /**
     * This is the only delegate whose null result is kept, so "vouchers" may be absent or null
     * without an error.
     */
    private val nullableListOfVoucherAdapter: JsonAdapter<List<Voucher>?> =
        moshi.adapter<List<Voucher>?>(Types.newParameterizedType(List::class.java,
        Voucher::class.java), emptySet(), "voucher")

    override fun toString(): String = "GeneratedJsonAdapter(VoucherResponse)"

    override fun fromJson(reader: JsonReader): VoucherResponse {
        // The locals start as null so that, after the loop, a key that never appeared can be told
        // apart from one that was read; if a key repeats, the last value overwrites the earlier
        // one.
        var voucherId: Long? = null
        var expiredDate: Long? = null
        var voucherType: String? = null
        var productCatalogs: List<ProductCatalogResponse>? = null
        var voucher: List<Voucher>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails here at once, before the
                    // rest of the object is read.
                    voucherId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "voucherId", "voucher_id", reader)
                }
                1 -> {
                    expiredDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiredDate", "voucher_end_date", reader)
                }
                2 -> {
                    voucherType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "voucherType", "voucher_discount_type", reader)
                }
                3 -> {
                    productCatalogs = listOfProductCatalogResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("productCatalogs",
                        "product_catalogs", reader)
                }
                4 -> voucher = nullableListOfVoucherAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here means its key never appeared, and this raises a
        // missing-property error naming both the property and the JSON key.
        return VoucherResponse(
            voucherId = voucherId ?: throw Util.missingProperty("voucherId", "voucher_id",
                reader),
            expiredDate = expiredDate ?: throw Util.missingProperty("expiredDate",
                "voucher_end_date", reader),
            voucherType = voucherType ?: throw Util.missingProperty("voucherType",
                "voucher_discount_type", reader),
            productCatalogs = productCatalogs ?: throw Util.missingProperty(
                "productCatalogs", "product_catalogs", reader),
            voucher = voucher
        )
    }

    override fun toJson(writer: JsonWriter, response: VoucherResponse?) {
        // A null VoucherResponse cannot be written by this adapter and is rejected before anything
        // is written.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("voucher_id")
        longAdapter.toJson(writer, response.voucherId)
        writer.name("voucher_end_date")
        longAdapter.toJson(writer, response.expiredDate)
        writer.name("voucher_discount_type")
        stringAdapter.toJson(writer, response.voucherType)
        writer.name("product_catalogs")
        listOfProductCatalogResponseAdapter.toJson(writer, response.productCatalogs)
        writer.name("vouchers")
        // A null vouchers list is still passed to its delegate, unlike the four required fields,
        // which are non-null by their types.
        nullableListOfVoucherAdapter.toJson(writer, response.voucher)
        writer.endObject()
    }
}
