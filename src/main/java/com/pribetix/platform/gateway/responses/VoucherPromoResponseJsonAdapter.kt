/*
 * Reads and writes the outer response object, whose one key, vouchers, holds an array of voucher
 * objects. The list adapter is fetched from Moshi with Voucher as its element type, so each
 * element is handled by whatever adapter that Moshi instance gives for Voucher. fromJson skips
 * unknown keys and throws when vouchers is absent or null, and toJson refuses a null response.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNUSED_VARIABLE")
class VoucherPromoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VoucherPromoResponse>() {
    /**
     * Only one key is recognised, so selectName returns 0 for vouchers and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vouchers")

    private val listOfVoucherAdapter: JsonAdapter<List<com.pribetix.platform.gateway.responses.Voucher>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Voucher::class.java
            ), emptySet(), "vouchers"
        )

    override fun toString(): String = "GeneratedJsonAdapter(VoucherPromoResponse)"

    override fun fromJson(reader: JsonReader): VoucherPromoResponse {
        var vouchers: List<Voucher>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> vouchers = listOfVoucherAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vouchers", "vouchers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here means the key never appeared, because a JSON null has already thrown
        // unexpectedNull while reading.
        return VoucherPromoResponse(
            vouchers = vouchers
                ?: throw Util.missingProperty("vouchers", "vouchers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VoucherPromoResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("vouchers")
        listOfVoucherAdapter.toJson(writer, value.vouchers)
        writer.endObject()
    }
}
