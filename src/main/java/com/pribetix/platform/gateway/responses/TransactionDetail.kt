/*
 * Holds one transaction as Moshi decodes it from JSON. The @Json names map the server's snake_case
 * keys onto these properties, and @Parcelize implements Parcelable so the record can be passed in
 * Android bundles.
 */
package com.pribetix.platform.gateway.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The generated adapter uses a property's default only when its key is absent, so a missing
 * payment_status becomes an empty string. id and product_catalog have no default, so leaving
 * either out makes decoding throw JsonDataException. An explicit null for a non-null property such
 * as total throws as well.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class TransactionDetail(
    val id: Long,

    @Json(name = "guid")
    val orderInfo: String = "",

    val subtotal: Float = 0f,

    @Json(name = "discount_amount")
    val discountAmount: Float?,

    val vat: Float = 0f,

    val total: Float = 0f,

    @Json(name = "payment_method")
    val paymentMethod: String = "",

    @Json(name = "payment_date")
    val paymentDate: String? = "",

    @Json(name = "payment_status")
    val paymentStatus: String = "",

    @Json(name = "expiry_time")
    val paymentExpiredDate: String? = "",

    @Json(name = "va_bank_code")
    val bankCode: String? = "",

    @Json(name = "va_number")
    val bankAccountNumber: String? = "",

    @Json(name = "dana_cashier_url")
    val cashierUrl: String? = "",

    @Json(name = "bank_logo_url")
    val bankLogo: String? = "",

    @Json(name = "product_catalog")
    val productCatalog: ProductCatalogResponse,

    @Json(name = "payment_via")
    val paymentVia: String?,

    @Json(name = "voucher_detail")
    val voucherDetail: VoucherDetail?,

    @Json(name = "localized_payment_status")
    val localizedStatus: String? = "",

    @Json(name = "upsell_subscription")
    val upSell: UpSellSubscription?,

    @Json(name = "redirect_url")
    val redirectUrl: String? = "",

    @Json(name = "description")
    val description: String? = "",

    @Json(name = "credit_card_number")
    val maskedCCNumber: String? = "",
) : Parcelable
