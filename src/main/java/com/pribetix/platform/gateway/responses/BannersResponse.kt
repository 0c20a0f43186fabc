/*
 * Banners payload whose only field, gap_reward, may be null or absent.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannersResponse(
    @Json(name = "gap_reward") val gapReward: GapReward?
)
