/*
 * Top-level reply wrapping the ads settings found under the JSON "ads" key.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AndroidAdsParamsResponse(
    @Json(name = "ads") val ads: AdsResponse
)
