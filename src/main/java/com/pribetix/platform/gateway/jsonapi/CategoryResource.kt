package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/** A content category as a JSON:API resource. */
@JsonApi(type = "category")
data class CategoryResource(
    @field:Json(name = "name") val name: String = "",
    @field:Json(name = "icon") val icon: String = ""
) : Resource()
