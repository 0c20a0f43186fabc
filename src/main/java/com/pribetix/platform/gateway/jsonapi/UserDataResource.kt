/*
 * Models a user_data resource that carries a masked id, which is empty when the masked_id
 * attribute is absent.
 */
package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "user_data")
data class UserDataResource(
    @field:Json(name = "masked_id") val maskedId: String = ""
) : Resource()
