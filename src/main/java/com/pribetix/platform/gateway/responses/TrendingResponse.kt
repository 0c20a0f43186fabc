/*
 * Holds the strings read from the trending key.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json

data class TrendingResponse (
        @Json(name = "trending")
        val trending: List<String>
)
