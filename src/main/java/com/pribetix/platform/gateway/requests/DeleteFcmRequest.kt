/*
 * Payload of instance, token and visitor identifiers, all required non-null strings sent under
 * snake_case JSON keys.
 */
package com.pribetix.platform.gateway.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteFcmRequest(
    @field:Json(name = "instance_id")
    val instanceId: String,

    @field:Json(name = "token")
    val token: String,

    @field:Json(name = "visitor_id")
    val visitorId: String
)
