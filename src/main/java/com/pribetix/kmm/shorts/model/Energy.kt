/*
 * Holds a serializable energy balance and an optional top-up URL, read from the JSON key
 * top_up_url through TopUpUrlSerializer.
 */
package com.pribetix.kmm.shorts.model

import com.pribetix.kmm.domain.TopUpUrl
import com.pribetix.kmm.domain.TopUpUrlSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Energy(
    val balance: Int,
    @SerialName(value = "top_up_url")
    @Serializable(with = TopUpUrlSerializer::class)
    val topUpUrl: TopUpUrl?,
)
