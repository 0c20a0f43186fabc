/*
 * Holds one voucher offer parsed from a JSON response, with each @Json name mapping a snake_case
 * key to a property. Only ruleDescription and tnc are nullable. Every other key must arrive with a
 * non-null value. Prices and amount are Long values, and paymentOptionNames lists the payment
 * methods as plain strings.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true has Moshi's code generator build the adapter, so a missing or null
 * non-nullable key fails the whole parse.
 */
@JsonClass(generateAdapter = true)
data class Voucher(
    @Json(name = "title") val title: String,

    @Json(name = "description") val description: String,

    @Json(name = "rule_description") val ruleDescription: String?,

    @Json(name = "end_date") val endDate: String,

    @Json(name = "code") val code: String,

    @Json(name = "amount") val amount: Long,

    @Json(name = "image_app") val image: String,

    @Json(name = "image_mobile") val imageMobile: String,

    @Json(name = "tnc") val tnc: String?,

    @Json(name = "product_catalog_id") val productCatalogId: Long,

    @Json(name = "product_catalog_full_name") val productCatalogFullName: String,

    @Json(name = "product_catalog_price") val productCatalogPrice: Long,

    @Json(name = "reduced_price") val reducedPrice: Long,

    @Json(name = "payment_option_names") val paymentOptionNames: List<String>
)
