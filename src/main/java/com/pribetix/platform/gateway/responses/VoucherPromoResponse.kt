/*
 * Holds the list found under the vouchers key of a response, and maps each Voucher into the domain
 * type VoucherPromo.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.VoucherPromo
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

@JsonClass(generateAdapter = true)
data class VoucherPromoResponse(
    @Json(name = "vouchers") val vouchers: List<Voucher>
)

/**
 * Null rule description and tnc become empty strings, amount widens to Double, and imageMobile is
 * not carried over. endDate must parse as an ISO date (yyyy-MM-dd), otherwise LocalDate.parse
 * throws; a parsed date becomes midnight of that day in the system default zone.
 */
fun List<Voucher>.toVoucherPromoList(): List<VoucherPromo> =
    map {
        VoucherPromo(
            title = it.title,
            description = it.description,
            ruleDescription = it.ruleDescription.orEmpty(),
            endDate = Date.from(
                LocalDate.parse(it.endDate).atStartOfDay(ZoneId.systemDefault()).toInstant()
            ),
            code = it.code,
            amount = it.amount.toDouble(),
            image = it.image,
            tnc = it.tnc.orEmpty(),
            productCatalogId = it.productCatalogId,
            productCatalogFullName = it.productCatalogFullName,
            productCatalogPrice = it.productCatalogPrice,
            reducedPrice = it.reducedPrice,
            paymentOptionNames = it.paymentOptionNames
        )
    }
