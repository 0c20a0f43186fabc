/*
 * Converts a TransactionResponse to and from a JSON object holding a transactions array and a
 * filter_options array. Each array is decoded element by element through a list adapter built from
 * a parameterized List type, so every TransactionDetail inside goes through the adapter the Moshi
 * instance holds for that type. Both keys are required and must not be null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TransactionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "transactions",
        "filter_options",
    )

    /**
     * Types.newParameterizedType builds the List<TransactionDetail> type, so Moshi returns a
     * collection adapter that delegates each element to the element adapter.
     */
    private val listOfTransactionDetailAdapter: JsonAdapter<List<TransactionDetail>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TransactionDetail::class.java,
            ),
            emptySet(),
            "transactions",
        )

    private val listOfFilterOptionAdapter: JsonAdapter<List<FilterOption>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FilterOption::class.java,
            ),
            emptySet(),
            "filter_options",
        )

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TransactionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TransactionResponse {
        var transactions: List<TransactionDetail>? = null
        var filterOptions: List<FilterOption>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either array throws here, while an empty array decodes to an
                    // empty list and is accepted.
                    transactions = listOfTransactionDetailAdapter.fromJson(reader)
                        ?: throw unexpectedNull("transactions", "transactions", reader)
                }
                1 -> {
                    filterOptions = listOfFilterOptionAdapter.fromJson(reader)
                        ?: throw unexpectedNull("filter_options", "filter_options", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are checked only after endObject, so the order of the two keys in the input
        // does not matter; a duplicate key keeps the last value.
        return TransactionResponse(
            transactions = transactions ?: throw missingProperty("transactions", "transactions", reader),
            filter_options = filterOptions ?: throw missingProperty("filter_options", "filter_options", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TransactionResponse?) {
        // Throws on a null value; otherwise both keys are written, transactions first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactions")
        listOfTransactionDetailAdapter.toJson(writer, value_.transactions)
        writer.name("filter_options")
        listOfFilterOptionAdapter.toJson(writer, value_.filter_options)
        writer.endObject()
    }
}
