/*
 * Models a response carrying one optional tag URI, read from "tag_uri".
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsTagUriResponse(
    @Json(name = "tag_uri")
    val tagUri: String? = null
)
