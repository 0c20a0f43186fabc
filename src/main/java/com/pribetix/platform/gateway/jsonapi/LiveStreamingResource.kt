package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A live stream as a JSON:API resource; the id is the resource id.
 */
@JsonApi(type = "livestreaming")
data class LiveStreamingResource(
    @field:Json(name = "title")
    val title: String = "",
    @field:Json(name = "image_url")
    val imageUrl: String? = null,
    @field:Json(name = "start_time")
    val startTime: String? = null
) : Resource()
