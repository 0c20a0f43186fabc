package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonClass

/**
 * Both lists are non-null, so a missing or null key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class TransactionResponse(
    val transactions: List<TransactionDetail>,
    val filter_options: List<FilterOption>
)
