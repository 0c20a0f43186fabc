package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A content profile (series or film) as a JSON:API resource; the id is the resource id.
 */
@JsonApi(type = "content_profile")
data class ContentProfileResource(
    @field:Json(name = "title")
    val title: String = "",
    @field:Json(name = "is_premier")
    val isPremier: Boolean = false,
    @field:Json(name = "image_portrait_url")
    val imagePortraitUrl: String? = null,
    @field:Json(name = "image_landscape_url")
    val imageLandscapeUrl: String? = null
) : Resource()
