/*
 * Holds one action entry, identified only by its required name string.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngagementBarResponse(
    @Json(name = "name")
    val name: String,
)
