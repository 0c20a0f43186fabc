/*
 * Models a JSON object whose one required "ads_params" key maps to adsParams.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AndroidTvMoshi(
    @field:Json(name = "ads_params")
    val adsParams: AdsParamsMoshi
)
