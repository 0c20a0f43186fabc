/*
 * Moshi model carrying one optional integer count that defaults to null.
 */
package com.pribetix.android.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchasedItemsMetaResponse(
    val count: Int? = null
)
