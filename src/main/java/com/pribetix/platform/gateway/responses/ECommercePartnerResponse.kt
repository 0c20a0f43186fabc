/*
 * Holds one e-commerce partner entry read from JSON; id, title, icon_url and url are non-null,
 * while promo_text may be null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ECommercePartnerResponse(
    @Json(name= "id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "icon_url") val iconUrl: String,
    @Json(name = "url") val url: String,
    @Json(name = "promo_text") val promo: String?
)
