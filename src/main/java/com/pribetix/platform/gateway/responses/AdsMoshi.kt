package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * android_tv is required and non-null; its adapter throws when it is absent.
 */
@JsonClass(generateAdapter = true)
/**
 * To de-serialize JSON expected from api call
 * which contains AndroidTv
 */
data class AdsMoshi(
    @Json(name = "android_tv")
    val androidTv: AndroidTvMoshi,
)
