/*
 * Reads and writes TransactionDetail as a JSON object of 22 keys, mapping each snake_case key to a
 * differently named property through index-matched options and per-type delegate adapters from the
 * given Moshi. fromJson gathers values into locals and records in the int mask0 which defaultable
 * parameters were present. After the object closes, it calls the primary constructor when all of
 * them were read. Otherwise it calls the Kotlin synthetic default-argument constructor through
 * reflection, cached in constructorRef, passing the mask so that missing parameters take their
 * defaults. toJson writes every key in the fixed option order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class TransactionDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionDetail>() {
    /**
     * The position of each key here is its index in the when of fromJson and also the bit it owns
     * in mask0 (index n is bit 1 shl n); for example guid at 1 clears 2, and credit_card_number at
     * 21 clears 2097152.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "guid",
        "subtotal",
        "discount_amount",
        "vat",
        "total",
        "payment_method",
        "payment_date",
        "payment_status",
        "expiry_time",
        "va_bank_code",
        "va_number",
        "dana_cashier_url",
        "bank_logo_url",
        "product_catalog",
        "payment_via",
        "voucher_detail",
        "localized_payment_status",
        "upsell_subscription",
        "redirect_url",
        "description",
        "credit_card_number",
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderInfo")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "subtotal")

    /**
     * Requested with javaObjectType, unlike the primitive Float above, so a JSON null for
     * discount_amount can come back as null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "discountAmount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentDate")

    private val productCatalogResponseAdapter: JsonAdapter<ProductCatalogResponse> =
        moshi.adapter(ProductCatalogResponse::class.java, emptySet(), "productCatalog")

    private val nullableVoucherDetailAdapter: JsonAdapter<VoucherDetail?> =
        moshi.adapter(VoucherDetail::class.java, emptySet(), "voucherDetail")

    private val nullableUpSellSubscriptionAdapter: JsonAdapter<UpSellSubscription?> =
        moshi.adapter(UpSellSubscription::class.java, emptySet(), "upSell")

    @Volatile
    private var constructorRef: Constructor<TransactionDetail>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TransactionDetail").append(')')
    }

    override fun fromJson(reader: JsonReader): TransactionDetail {
        var id: Long? = null
        var orderInfo: String? = null
        var subtotal: Float? = 0.0f
        var discountAmount: Float? = null
        var vat: Float? = 0.0f
        var total: Float? = 0.0f
        var paymentMethod: String? = null
        var paymentDate: String? = null
        var paymentStatus: String? = null
        var paymentExpiredDate: String? = null
        var bankCode: String? = null
        var bankAccountNumber: String? = null
        var cashierUrl: String? = null
        var bankLogo: String? = null
        var productCatalog: ProductCatalogResponse? = null
        var paymentVia: String? = null
        var voucherDetail: VoucherDetail? = null
        var localizedStatus: String? = null
        var upSell: UpSellSubscription? = null
        var redirectUrl: String? = null
        var description: String? = null
        var maskedCCNumber: String? = null
        // Starts with all bits set; each defaultable parameter found in the JSON clears its bit,
        // so a bit still set after the loop tells the synthetic constructor to use that
        // parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id has no mask bit, so it is required on both construction paths below, and
                    // its absence throws missingProperty.
                    id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    orderInfo = stringAdapter.fromJson(reader) ?: throw unexpectedNull("orderInfo", "guid", reader)
                    // The bit is cleared only after the null check succeeds, so a cleared bit on a
                    // non-null parameter means its local holds a value.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    subtotal = floatAdapter.fromJson(reader) ?: throw unexpectedNull("subtotal", "subtotal", reader)
                    mask0 = mask0 and 4.inv()
                }

                // No bit is cleared for discount_amount, so a missing key and an explicit null
                // both leave discountAmount null.
                3 -> discountAmount = nullableFloatAdapter.fromJson(reader)
                4 -> {
                    vat = floatAdapter.fromJson(reader) ?: throw unexpectedNull("vat", "vat", reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    total = floatAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    paymentMethod = stringAdapter.fromJson(reader) ?: throw unexpectedNull("paymentMethod", "payment_method", reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    // Nullable keys still clear their bit, so an explicit JSON null is passed as
                    // null and replaces the default instead of falling back to it.
                    paymentDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    paymentStatus = stringAdapter.fromJson(reader) ?: throw unexpectedNull("paymentStatus", "payment_status", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    paymentExpiredDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    bankCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    bankAccountNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    cashierUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    bankLogo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    // product_catalog has no mask bit and, like id, must be present and non-null.
                    productCatalog = productCatalogResponseAdapter.fromJson(reader)
                        ?: throw unexpectedNull("productCatalog", "product_catalog", reader)
                }

                15 -> {
                    // payment_via, voucher_detail and upsell_subscription clear no bit; when they
                    // are absent their locals stay null, and null is what the constructor
                    // receives.
                    paymentVia = nullableStringAdapter.fromJson(reader)
                }

                16 -> {
                    voucherDetail = nullableVoucherDetailAdapter.fromJson(reader)
                }

                17 -> {
                    localizedStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    upSell = nullableUpSellSubscriptionAdapter.fromJson(reader)
                }

                19 -> {
                    redirectUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    maskedCCNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }

                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // response do not make decoding fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every parameter with a default value was read, so the primary constructor can be used directly
        if (mask0 == -3817463) {
            return TransactionDetail(
                id = id ?: throw missingProperty("id", "id", reader),
                orderInfo = orderInfo as String,
                subtotal = subtotal!!,
                discountAmount = discountAmount,
                vat = vat!!,
                total = total!!,
                paymentMethod = paymentMethod as String,
                paymentDate = paymentDate,
                paymentStatus = paymentStatus as String,
                paymentExpiredDate = paymentExpiredDate,
                bankCode = bankCode,
                bankAccountNumber = bankAccountNumber,
                cashierUrl = cashierUrl,
                bankLogo = bankLogo,
                productCatalog = productCatalog ?: throw missingProperty("productCatalog", "product_catalog", reader),
                paymentVia = paymentVia,
                voucherDetail = voucherDetail,
                localizedStatus = localizedStatus,
                upSell = upSell,
                redirectUrl = redirectUrl,
                description = description,
                maskedCCNumber = maskedCCNumber,
            )
        } else {
            // Some defaults are needed: use the synthetic constructor that takes the mask of present parameters
            var constructor = constructorRef
            if (constructor == null) {
                // The parameter list mirrors the synthetic constructor: the 22 property types in
                // declaration order, with primitive long and float for the non-null numbers, then
                // the int mask and the DEFAULT_CONSTRUCTOR_MARKER type. A mismatch in order or
                // type makes getDeclaredConstructor throw.
                constructor = TransactionDetail::class.java.getDeclaredConstructor(
                    Long::class.java,
                    String::class.java,
                    Float::class.java,
                    Float::class.javaObjectType,
                    Float::class.java,
                    Float::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ProductCatalogResponse::class.java,
                    String::class.java,
                    VoucherDetail::class.java,
                    String::class.java,
                    UpSellSubscription::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }
            }
            // Arguments must follow the same order as the lookup. The final null fills the marker
            // parameter, and for any local whose bit is still set, the synthetic constructor
            // substitutes the default.
            return constructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                orderInfo,
                subtotal,
                discountAmount,
                vat,
                total,
                paymentMethod,
                paymentDate,
                paymentStatus,
                paymentExpiredDate,
                bankCode,
                bankAccountNumber,
                cashierUrl,
                bankLogo,
                productCatalog ?: throw missingProperty("productCatalog", "product_catalog", reader),
                paymentVia,
                voucherDetail,
                localizedStatus,
                upSell,
                redirectUrl,
                description,
                maskedCCNumber,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TransactionDetail?) {
        // Throws rather than writing JSON null; callers that need null support wrap the adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in option order, and nullable properties are handed to the nullable
        // adapters even when null; whether a null value appears in the output is left to the
        // writer's null settings.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("guid")
        stringAdapter.toJson(writer, value_.orderInfo)
        writer.name("subtotal")
        floatAdapter.toJson(writer, value_.subtotal)
        writer.name("discount_amount")
        nullableFloatAdapter.toJson(writer, value_.discountAmount)
        writer.name("vat")
        floatAdapter.toJson(writer, value_.vat)
        writer.name("total")
        floatAdapter.toJson(writer, value_.total)
        writer.name("payment_method")
        stringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("payment_date")
        nullableStringAdapter.toJson(writer, value_.paymentDate)
        writer.name("payment_status")
        stringAdapter.toJson(writer, value_.paymentStatus)
        writer.name("expiry_time")
        nullableStringAdapter.toJson(writer, value_.paymentExpiredDate)
        writer.name("va_bank_code")
        nullableStringAdapter.toJson(writer, value_.bankCode)
        writer.name("va_number")
        nullableStringAdapter.toJson(writer, value_.bankAccountNumber)
        writer.name("dana_cashier_url")
        nullableStringAdapter.toJson(writer, value_.cashierUrl)
        writer.name("bank_logo_url")
        nullableStringAdapter.toJson(writer, value_.bankLogo)
        writer.name("product_catalog")
        productCatalogResponseAdapter.toJson(writer, value_.productCatalog)
        writer.name("payment_via")
        nullableStringAdapter.toJson(writer, value_.paymentVia)
        writer.name("voucher_detail")
        nullableVoucherDetailAdapter.toJson(writer, value_.voucherDetail)
        writer.name("localized_payment_status")
        nullableStringAdapter.toJson(writer, value_.localizedStatus)
        writer.name("upsell_subscription")
        nullableUpSellSubscriptionAdapter.toJson(writer, value_.upSell)
        writer.name("redirect_url")
        nullableStringAdapter.toJson(writer, value_.redirectUrl)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("credit_card_number")
        nullableStringAdapter.toJson(writer, value_.maskedCCNumber)
        writer.endObject()
    }
}
