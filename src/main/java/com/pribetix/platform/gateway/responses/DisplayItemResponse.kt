/*
 * Turns one display ad entry, made of an ad unit and optional sizes, into several kinds of ad
 * model through mapAdsCommonModel. Each toX method chooses which list to pass and which builder
 * receives the unit and that list. Most of them pass the sizes as width and height pairs. toNTCAd
 * ignores sizes and uses the cue points it is given, while toRewardedAd passes no list at all.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import qx.b_2
import qx.d_2
import qx.f_2
import qx.i_2
import qx.j_2
import qx.k_2
import qx.l_2
import qx.m_2
import qx.n_2

@JsonClass(generateAdapter = true)
data class DisplayItemResponse(
    @Json(name = "ad_unit")
    val adUnit: String,
    @Json(name = "size")
    val sizes: List<DisplayItemSizeResponse>? = null
) {

    fun toMiddleBannerAd(): i_2? = mapAdsCommonModel(
        adUnit = adUnit,
        adPlacementSize = sizes?.map { b_2(it.width, it.height) },
        adsResponse = ::i_2
    )

    fun toFluidBannerAd(): f_2.a_2? = mapAdsCommonModel(
        adUnit = adUnit,
        adPlacementSize = sizes?.map { b_2(it.width, it.height) },
        adsResponse = f_2::a_2
    )

    fun toNTCAd(cuePointsResponse: List<CuePointResponse>): j_2? = mapAdsCommonModel(
        adUnit = adUnit,
        adPlacementSize = cuePointsResponse,
        adsResponse = { adUnitId, cuePoints ->
            val nativeTrueAds = cuePoints.map {
                // Targeting entries become a map in which the last value wins on a repeated key,
                // and the offset is multiplied by 1000, so a cue point at 5 gives 5000.
                k_2(it.displayTargeting?.associate { targeting -> targeting.key to targeting.value } ?: emptyMap(), it.cuePointInSeconds * 1000L)
            }
            j_2(adUnitId, nativeTrueAds)
        }
    )

    fun toBreakingAd(): d_2? = mapAdsCommonModel(
        adUnit = adUnit,
        adPlacementSize = sizes?.map { b_2(it.width, it.height) },
        adsResponse = ::d_2
    )

    fun toPauseAd(): m_2? = mapAdsCommonModel(
        adUnit = adUnit,
        adPlacementSize = sizes?.map { b_2(it.width, it.height) },
        adsResponse = ::m_2
    )

    fun toOverlayAd(): l_2? = mapAdsCommonModel(
        adUnit = adUnit,
        adPlacementSize = sizes?.map { b_2(it.width, it.height) },
        adsResponse = ::l_2
    )

    fun toRewardedAd(): n_2? = mapAdsCommonModel(
        adUnit = adUnit,
        adPlacementSize = null,
        adsResponse = { adId, _ ->
            n_2(adUnit = adId)
        }
    )
}

// Builds the ad model, or returns null when no ad unit is configured.
private inline fun <A : Any, S> mapAdsCommonModel(
    adUnit: String,
    adPlacementSize: List<S>?,
    adsResponse: (adUnitId: String, adPlacementSizes: List<S>) -> A
): A? = if (adUnit.isEmpty()) {
    null
} else {
    // orEmpty turns a null list, such as an absent size key, into an empty one, so builders always
    // get a list.
    adsResponse(
        adUnit,
        adPlacementSize.orEmpty()
    )
}
