/*
 * Decodes a voucher payload whose end date arrives as a number under voucher_end_date. The
 * vouchers list may be null, but product catalogs must be present.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoucherResponse(
    @Json(name = "voucher_id") val voucherId: Long,
    @Json(name = "voucher_end_date") val expiredDate: Long,
    @Json(name = "voucher_discount_type") val voucherType : String,
    @Json(name = "product_catalogs") val productCatalogs : List<ProductCatalogResponse>,
    @Json(name = "vouchers") val voucher : List<Voucher>?
)
