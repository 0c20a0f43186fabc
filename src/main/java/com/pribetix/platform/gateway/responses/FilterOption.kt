/*
 * Pairs two required strings, scope and text, decoded from JSON.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterOption(
    val scope: String,
    val text: String
)
