package domain

import java.util.Date

/** A voucher the user can use, with the package it applies to and the price after it. */
data class VoucherPromo(
    val title: String,
    val description: String,
    val ruleDescription: String,
    val endDate: Date,
    val code: String,
    val amount: Double,
    val image: String,
    val tnc: String,
    val productCatalogId: Long,
    val productCatalogFullName: String,
    val productCatalogPrice: Long,
    val reducedPrice: Long,
    val paymentOptionNames: List<String>
)
