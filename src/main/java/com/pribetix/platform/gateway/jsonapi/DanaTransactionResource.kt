/*
 * JSON:API resource of type dana_transaction carrying a request ID and a public user ID, both
 * defaulting to empty strings.
 */
package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "dana_transaction")
data class DanaTransactionResource(
    @field:Json(name = "request_id")
    val requestId: String = "",
    @field:Json(name = "public_user_id")
    val publicUserId: String = ""
) : Resource()
