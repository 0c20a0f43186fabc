/*
 * Ads params response whose mapToAd follows ads, androidTv and adsParams to build an Ad from the
 * tag, which may be null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ex.Ad

@JsonClass(generateAdapter = true)
/**
 * To de-serialize the ads params response
 */
data class AdsParamsResponseMoshi(
    @Json(name = "ads")
    val ads: AdsMoshi,
) {
    fun mapToAd(): Ad {
        return Ad(tag = ads.androidTv.adsParams.tag)
    }
}
