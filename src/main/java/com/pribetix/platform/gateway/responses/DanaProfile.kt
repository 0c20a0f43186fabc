/*
 * Holds a bound flag that JSON must supply, plus a balance and a URL that take declared defaults
 * when absent.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DanaProfile(
    @Json(name = "is_bound")
    val isBound: Boolean,
    @Json(name = "balance")
    val balance: String = "0",
    @Json(name = "mini_dana_url")
    val miniDanaUrl: String = ""

)
