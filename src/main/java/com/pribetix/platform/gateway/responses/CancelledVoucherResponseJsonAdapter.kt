/*
 * Reads and writes CancelledVoucherResponse as a JSON object whose "voucher_id" and
 * "transaction_total" are both required. fromJson collects each value into a nullable local and
 * skips unknown keys. It builds the object only once both keys were seen with non-null values, and
 * toJson always writes both.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelledVoucherResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CancelledVoucherResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("voucher_id", "transaction_total")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "voucherId")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "transactionTotal")

    override fun fromJson(reader: JsonReader): CancelledVoucherResponse {
        var voucherId: Long? = null
        var transactionTotal: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull; if a key repeats, the last
                // value read wins.
                0 -> voucherId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voucherId", "voucher_id", reader)
                1 -> transactionTotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionTotal", "transaction_total", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which fails with missingProperty,
        // because neither property has a default to fall back on.
        return CancelledVoucherResponse(
            voucherId = voucherId ?: throw Util.missingProperty("voucherId", "voucher_id", reader),
            transactionTotal = transactionTotal ?: throw Util.missingProperty("transactionTotal", "transaction_total", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CancelledVoucherResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("voucher_id")
        longAdapter.toJson(writer, value_.voucherId)
        writer.name("transaction_total")
        doubleAdapter.toJson(writer, value_.transactionTotal)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact length: 21 characters for "GeneratedJsonAdapter(", 24 for the name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CancelledVoucherResponse").append(')')
    }
}
