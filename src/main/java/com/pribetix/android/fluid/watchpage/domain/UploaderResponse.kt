/*
 * Holds an uploader's display name, image URL and verified flag, mapped from snake_case JSON keys.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploaderResponse(
    @Json(name = "display_name")
    val name: String,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "is_verified")
    val isVerified: Boolean
)
