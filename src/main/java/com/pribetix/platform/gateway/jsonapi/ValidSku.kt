/*
 * Pairs a SKU with a nullable price that defaults to zero when none is passed.
 */
package com.pribetix.platform.gateway.jsonapi

internal data class ValidSku(
    val sku: String,
    val price: Long? = 0L
)
