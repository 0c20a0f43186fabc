/*
 * Converts between a JSON object with snake_case keys and a Voucher using Moshi. Construction
 * fetches four value adapters from the given Moshi instance. fromJson walks the object's keys,
 * matches each key against the options table by index and stores the decoded value in a local; it
 * builds the Voucher only after the object closes, and fails on any required key that never
 * appeared. toJson writes the same fourteen keys in a fixed order, so a written Voucher reads back
 * through fromJson. The options list, the numbers of the when branches and the key names in toJson
 * must change together.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VoucherJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Voucher>() {
    /**
     * Key order here fixes the index that selectName returns: title is 0, end_date is 3 and
     * payment_option_names is 13. Inserting a key shifts every later branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "description", "rule_description", "end_date", "code",
        "amount", "image_app", "image_mobile", "tnc", "product_catalog_id",
        "product_catalog_full_name", "product_catalog_price", "reduced_price",
        "payment_option_names"
    )

    /**
     * One non-null String adapter serves every required string key, not only title. A JSON null
     * comes back as null here, and each caller in fromJson turns that into unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )
    /**
     * This uses the same String lookup as stringAdapter, but its results for rule_description and
     * tnc are stored even when they are null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "ruleDescription"
    )
    /**
     * It is looked up with the primitive long type and is shared by amount, product_catalog_id,
     * product_catalog_price and reduced_price.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "amount"
    )
    /**
     * Types.newParameterizedType keeps the String element type, so Moshi resolves an adapter for
     * List<String> rather than for a raw list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "paymentOptionNames"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Voucher)"

    /**
     * A JSON null on a required key throws unexpectedNull at once. An absent required key throws
     * missingProperty only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): com.pribetix.platform.gateway.responses.Voucher {
        // Each local stays null until its key is seen; if a key repeats, the later value
        // overwrites the earlier one.
        var title: String? = null
        var description: String? = null
        var ruleDescription: String? = null
        var endDate: String? = null
        var code: String? = null
        var amount: Long? = null
        var image: String? = null
        var imageMobile: String? = null
        var tnc: String? = null
        var productCatalogId: Long? = null
        var productCatalogFullName: String? = null
        var productCatalogPrice: Long? = null
        var reducedPrice: Long? = null
        var paymentOptionNames: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 if the key is not listed. For
            // example, the key image_app gives 6 and its value is stored in image.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                1 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "description", "description", reader
                    )
                // There is no null check here: a JSON null and an absent key both leave
                // ruleDescription null, which the Voucher accepts.
                2 -> ruleDescription = nullableStringAdapter.fromJson(reader)
                3 -> endDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "endDate",
                        "end_date", reader
                    )
                4 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "code", "code",
                        reader
                    )
                5 -> amount = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "amount", "amount",
                        reader
                    )
                6 -> image = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "image", "image_app",
                        reader
                    )
                7 -> imageMobile = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "imageMobile",
                        "image_mobile", reader
                    )
                8 -> tnc = nullableStringAdapter.fromJson(reader)
                9 -> productCatalogId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "productCatalogId",
                        "product_catalog_id", reader
                    )
                10 -> productCatalogFullName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "productCatalogFullName",
                        "product_catalog_full_name", reader
                    )
                11 -> productCatalogPrice = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "productCatalogPrice",
                        "product_catalog_price", reader
                    )
                12 -> reducedPrice = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "reducedPrice",
                        "reduced_price", reader
                    )
                13 -> paymentOptionNames = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "paymentOptionNames", "payment_option_names", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped so the reader lands on the next key;
                    // unknown keys never cause an error.
                    reader.skipValue()
                }
            }
        }
        // The required checks run after endObject, so the order of keys in the JSON does not
        // matter.
        reader.endObject()
        // A null local here can only mean the key never appeared, because a JSON null for a
        // required key has already thrown. The error names both the Kotlin property and the JSON
        // key, such as imageMobile and image_mobile.
        return com.pribetix.platform.gateway.responses.Voucher(
            title = title
                ?: throw Util.missingProperty("title", "title", reader),
            description = description
                ?: throw Util.missingProperty("description", "description", reader),
            ruleDescription = ruleDescription,
            endDate = endDate
                ?: throw Util.missingProperty("endDate", "end_date", reader),
            code = code
                ?: throw Util.missingProperty("code", "code", reader),
            amount = amount
                ?: throw Util.missingProperty("amount", "amount", reader),
            image = image
                ?: throw Util.missingProperty("image", "image_app", reader),
            imageMobile = imageMobile
                ?: throw Util.missingProperty("imageMobile", "image_mobile", reader),
            tnc = tnc,
            productCatalogId = productCatalogId
                ?: throw Util.missingProperty("productCatalogId", "product_catalog_id", reader),
            productCatalogFullName = productCatalogFullName
                ?: throw Util.missingProperty(
                    "productCatalogFullName",
                    "product_catalog_full_name", reader
                ),
            productCatalogPrice = productCatalogPrice
                ?: throw Util.missingProperty(
                    "productCatalogPrice",
                    "product_catalog_price", reader
                ),
            reducedPrice = reducedPrice
                ?: throw Util.missingProperty("reducedPrice", "reduced_price", reader),
            paymentOptionNames = paymentOptionNames
                ?: throw Util.missingProperty(
                    "paymentOptionNames", "payment_option_names",
                    reader
                )
        )
    }

    /**
     * A null value throws, so callers that need to write nullable values must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: com.pribetix.platform.gateway.responses.Voucher?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the same order and spelling as in options, and image goes under
        // image_app, so the output matches what fromJson reads.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("rule_description")
        // ruleDescription and tnc may be null; that null is handed to nullableStringAdapter, and
        // the writer's own settings decide how it appears.
        nullableStringAdapter.toJson(writer, value.ruleDescription)
        writer.name("end_date")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("amount")
        longAdapter.toJson(writer, value.amount)
        writer.name("image_app")
        stringAdapter.toJson(writer, value.image)
        writer.name("image_mobile")
        stringAdapter.toJson(writer, value.imageMobile)
        writer.name("tnc")
        nullableStringAdapter.toJson(writer, value.tnc)
        writer.name("product_catalog_id")
        longAdapter.toJson(writer, value.productCatalogId)
        writer.name("product_catalog_full_name")
        stringAdapter.toJson(writer, value.productCatalogFullName)
        writer.name("product_catalog_price")
        longAdapter.toJson(writer, value.productCatalogPrice)
        writer.name("reduced_price")
        longAdapter.toJson(writer, value.reducedPrice)
        writer.name("payment_option_names")
        listOfStringAdapter.toJson(writer, value.paymentOptionNames)
        writer.endObject()
    }
}
