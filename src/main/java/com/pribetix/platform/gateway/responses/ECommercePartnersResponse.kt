/*
 * Wraps the list of partners found under the JSON key ecommerces.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ECommercePartnersResponse(
  @param:Json(name = "ecommerces") val ecommerces: List<ECommercePartnerResponse>
)
