/*
 * Models the Android ads configuration as nested Moshi-named data classes. Most fields have
 * defaults, so a partial or empty android object still parses. AdSizesResponse, AdsTargeting and
 * PubmaticBidding require every field they declare.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The ads configuration for Android: ad units per placement, their sizes and targeting, the
 * pre-roll schedule and header bidding. Written from the AdsResponse_* adapters, which give the
 * JSON names, types and which fields have defaults.
 */
data class AdsResponse(
    @Json(name = "android") val android: Android = Android()
) {
    /**
     * Missing ad unit ids become empty strings and missing size or targeting lists become empty
     * lists, so callers test for emptiness rather than null.
     */
    @JsonClass(generateAdapter = true)
    data class Android(
        @Json(name = "ads_params") val adsParams: AdsParams = AdsParams(),
        @Json(name = "native_stream") val adNativeStream: String = "",
        @Json(name = "below_player") val adBelowPlayer: String = "",
        @Json(name = "native_watch") val adNativeWatch: String = "",
        @Json(name = "pause_ad") val pauseAdUnitId: String = "",
        @Json(name = "pause_ad_sizes") val pauseAdSizes: List<AdSizesResponse> = emptyList(),
        @Json(name = "native_ads_targeting") val adsTargeting: List<AdsTargeting> = emptyList(),
        @Json(name = "middle_banner") val middleBannerAdUnitId: String = "",
        @Json(name = "middle_banner_sizes") val middleBannerSizes: List<AdSizesResponse> = emptyList()
    )

    /**
     * When absent, schedule defaults to an empty Schedule, but it stays null when the JSON sends
     * an explicit null.
     */
    @JsonClass(generateAdapter = true)
    data class AdsParams(@Json(name = "schedule") val schedule: Schedule? = Schedule())

    /**
     * The pre-roll tag is reached as android.adsParams.schedule?.preRoll?.tag, and any missing
     * level along that path yields null.
     */
    @JsonClass(generateAdapter = true)
    data class Schedule(@Json(name = "preroll") val preRoll: PreRoll? = null)

    @JsonClass(generateAdapter = true)
    data class PreRoll(@Json(name = "tag") val tag: String? = null)

    /**
     * Both dimensions are required Ints, so a size entry lacking either one fails the whole parse.
     */
    @JsonClass(generateAdapter = true)
    data class AdSizesResponse(@Json(name = "width") val width: Int, @Json(name = "height") val height: Int)

    @JsonClass(generateAdapter = true)
    data class AdsTargeting(@Json(name = "key") val key: String, @Json(name = "value") val value: String)

    @JsonClass(generateAdapter = true)
    data class HeaderBiddingResponse(@Json(name = "pubmatic") val pubmatic: PubmaticBidding? = null)

    @JsonClass(generateAdapter = true)
    data class PubmaticBidding(
        @Json(name = "endpoint") val endpoint: String,
        @Json(name = "query_params") val queryParams: String
    )
}
