/*
 * Result of a voucher cancellation, parsed by Moshi from the snake_case keys voucher_id and
 * transaction_total.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelledVoucherResponse(
    @param:Json(name = "voucher_id") val voucherId: Long,
    @param:Json(name = "transaction_total") val transactionTotal: Double
)
