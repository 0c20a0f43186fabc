/*
 * Holds one optional link string read from the self_web JSON key.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkResponse(
    @Json(name = "self_web") val deeplinkUrl: String? = ""
)
