/*
 * Partner identity payload: both unique IDs may be null, while partner_agent must be present as a
 * string.
 */
package com.pribetix.platform.gateway.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartnerIdentityRequest(
    @field:Json(name = "unique_id")
    val uniqueId: String?,

    @field:Json(name = "additional_unique_id")
    val additionalUniqueId: String?,

    @field:Json(name = "partner_agent")
    val partnerAgent: String,
)
