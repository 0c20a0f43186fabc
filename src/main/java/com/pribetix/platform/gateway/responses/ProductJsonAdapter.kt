/*
 * Converts a Product to and from a JSON object with fifteen snake_case keys, one per constructor
 * argument. Reading matches each key by its index in options, decodes it with one of six value
 * adapters taken from Moshi, and clears one bit in a mask for each key seen. When every key was
 * present the constructor is called directly. Otherwise a reflected constructor, cached in
 * constructorRef, receives the same values plus the mask so the class can apply its own defaults.
 * Writing emits the keys in the same order as options.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {

    @Volatile
    private var constructorRef: Constructor<Product>? = null

    /**
     * The position of each key here is both the branch number in fromJson and the bit index in
     * mask0, so adding or reordering keys means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "full_name",
        "name",
        "price",
        "undiscounted_price",
        "description",
        "google_product_id",
        "recurring",
        "type",
        "email_required",
        "checkout_description",
        "tnc_url",
        "required_hdcp",
        "personal_data_required",
        "single_purchase"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Shared by full_name, google_product_id, type, checkout_description and required_hdcp, all of
     * which may be JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "fullName"
    )

    /**
     * Shared by name, description and tnc_url; fromJson rejects a JSON null for any of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    /**
     * Used for both price and undiscounted_price.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "price"
    )

    /**
     * Only recurring uses this adapter, so among the flags it alone keeps a null value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isRecurring"
    )

    /**
     * Shared by email_required, personal_data_required and single_purchase, which reject JSON
     * null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "emailRequired"
    )

    override fun toString() = "GeneratedJsonAdapter(Product)"

    override fun fromJson(reader: JsonReader): Product {
        // These placeholder values are what gets passed for absent keys, whose mask bit stays set
        // for that argument.
        var id: Long = 0L
        var name: String? = null
        var price: Int = 0
        var undiscountedPrice: Int = 0
        var description: String? = null
        var checkoutDescription: String? = null
        var tncUrl: String? = null
        var personalInformationRequired: Boolean = false
        var fullName: String? = null
        var isRecurring: Boolean? = null
        var type: String? = null
        var emailRequired: Boolean = false
        var hdcpRequired: String? = null
        var googleProductId: String? = null
        var singlePurchase: Boolean = false
        // Each bit is cleared once the matching property has been read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, whose value
            // is then skipped whole, nested objects included.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null id throws unexpectedNull naming both the Kotlin property and the
                    // JSON key; the same pattern guards name, price, undiscounted_price,
                    // description, email_required, tnc_url, personal_data_required and
                    // single_purchase.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    // 0x1.inv() is 0xfffffffe, so this clears bit 0 and leaves every other bit
                    // alone; a repeated key clears it again with no further effect and keeps the
                    // later value.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // An explicit null still counts as present: the bit is cleared and null is
                    // passed on instead of any default.
                    fullName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    undiscountedPrice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "undiscountedPrice",
                            "undiscounted_price",
                            reader
                        )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // description is a nullable local but is read with stringAdapter, so null is
                    // rejected here, unlike the nullable-string fields.
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader
                        )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    googleProductId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    isRecurring = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    emailRequired = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "emailRequired",
                            "email_required",
                            reader
                        )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    checkoutDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    tncUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tncUrl",
                        "tnc_url",
                        reader
                    )
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    hdcpRequired = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    personalInformationRequired = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "personalInformationRequired",
                            "personal_data_required",
                            reader
                        )
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    singlePurchase = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("singlePurchase", "single_purchase", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
            }
        }
        // Clearing all 15 low bits of -1 leaves 0xffff8000; if only price is missing the mask is
        // 0xffff8008, and bit 0x8 tells the constructor to default price.
        reader.endObject()
        // All 15 properties were present in the JSON
        if (mask0 == 0xffff8000.toInt()) {
            // On this path every branch ran, and the name, description and tnc_url branches each
            // rejected null, so these casts cannot meet a null.
            return Product(
                id,
                fullName,
                name as String,
                price,
                undiscountedPrice,
                description as String,
                googleProductId,
                isRecurring,
                type,
                emailRequired,
                checkoutDescription,
                tncUrl as String,
                hdcpRequired,
                personalInformationRequired,
                singlePurchase
            )
        }
        // Some properties are missing; let the synthetic constructor apply their defaults
        val localConstructor: Constructor<Product> = this.constructorRef
            ?: Product::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, Boolean::class.javaObjectType, String::class.java,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the getDeclaredConstructor list: fifteen values, then mask0 as the Int,
        // then null for the marker parameter. Any exception the constructor throws arrives wrapped
        // by reflection in an InvocationTargetException.
        return localConstructor.newInstance(
            id,
            fullName,
            name,
            price,
            undiscountedPrice,
            description,
            googleProductId,
            isRecurring,
            type,
            emailRequired,
            checkoutDescription,
            tncUrl,
            hdcpRequired,
            personalInformationRequired,
            singlePurchase,
            mask0,
            null
        )
    }

    /**
     * Keys follow options order; whether a null value keeps its key in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Product?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("full_name")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("undiscounted_price")
        intAdapter.toJson(writer, value_.undiscountedPrice)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("google_product_id")
        nullableStringAdapter.toJson(writer, value_.googleProductId)
        writer.name("recurring")
        nullableBooleanAdapter.toJson(writer, value_.isRecurring)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("email_required")
        booleanAdapter.toJson(writer, value_.emailRequired)
        writer.name("checkout_description")
        nullableStringAdapter.toJson(writer, value_.checkoutDescription)
        writer.name("tnc_url")
        stringAdapter.toJson(writer, value_.tncUrl)
        writer.name("required_hdcp")
        nullableStringAdapter.toJson(writer, value_.hdcpRequired)
        writer.name("personal_data_required")
        booleanAdapter.toJson(writer, value_.personalInformationRequired)
        writer.name("single_purchase")
        booleanAdapter.toJson(writer, value_.singlePurchase)
        writer.endObject()
    }
}
