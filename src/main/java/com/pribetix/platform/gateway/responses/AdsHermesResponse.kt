/*
 * Moshi-parsed ad response that converts into domain Ad and FluidAd objects. toAd maps each video
 * and display slot through its own converter, and builds the three non-time-consuming ads by
 * pairing each slot with its matching cue points. toFluidAd uses the optional fluid section plus
 * targeting and unified id.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ads.Ad
import ads.FluidAd
import ads.HeaderBidding
import ads.NtcAd

@JsonClass(generateAdapter = true)
data class AdsHermesResponse(
    @field:Json(name = "video") val video: VideoHermesResponse,
    @field:Json(name = "display") val display: DisplayResponse,
    @field:Json(name = "display_targeting") val displayTargeting: List<DisplayTargetingResponse>?,
    @field:Json(name = "fluid") val fluidAd: FluidAdResponse? = null,
    @field:Json(name = "unified_id") val unifiedId: UnifiedIdResponse? = null
) {

    /**
     * Each NTC helper filters the shared cuePointsResponse list by one adsType string, so cue
     * points of other types never reach that slot; when none match, toNTCAd gets an empty list.
     */
    private fun squeezeFrameNtcAds(): NtcAd {
        val squeezeFrameDisplay = display.nonTimeConsuming.squeezeFrame
        val cuePoints = display.nonTimeConsuming.cuePointsResponse.filter { it.adsType == "squeeze_frame" }
        return squeezeFrameDisplay.toNTCAd(cuePoints)
    }

    private fun superimposeNtcAds(): NtcAd {
        val superimposeDisplay = display.nonTimeConsuming.superimpose
        val cuePoints = display.nonTimeConsuming.cuePointsResponse.filter { it.adsType == "superimpose" }
        return superimposeDisplay.toNTCAd(cuePoints)
    }

    private fun tickerTapeNtcAds(): NtcAd {
        val tickerTape = display.nonTimeConsuming.tickerTape
        val cuePoints = display.nonTimeConsuming.cuePointsResponse.filter { it.adsType == "ticker_tape" }
        return tickerTape.toNTCAd(cuePoints)
    }

    /**
     * The video and display sections are required here. displayTargeting and unifiedId may be null
     * and then pass through as null, and inMemoryData is always null.
     */
    fun toAd(): Ad {
        val olvViewableConfig = video.instream
        val tvcReplacement = video.toTvcReplacementAd()
        val publisherProvidedId = video.publisherProvidedId
        val belowPlayer = display.belowPlayer.adUnit
        val classicStream = display.nativeStream.adUnit
        val pauseAd = display.pauseAd.toPauseAd()
        val breakingAd = display.breakingAd.toBreakingAd()
        val overlay = display.overlay.toOverlayAd()
        val displayPublisherProvidedId = display.publisherProvidedId
        val displayTargeting = displayTargeting?.map { it.toAdTargeting() }
        val middleBanner = display.middleBanner.toMiddleBannerAd()
        val nonTimeConsuming = squeezeFrameNtcAds()
        val tickerTape = tickerTapeNtcAds()
        val superimpose = superimposeNtcAds()
        // Only the pubmatic URL from the video header-bidding section is carried over.
        val pubmatic = HeaderBidding.Pubmatic(vastUrl = video.headerBidding.pubmatic)

        return Ad(
            instream = olvViewableConfig,
            tvcReplacement = tvcReplacement,
            publisherProvidedId = publisherProvidedId,
            belowPlayer = belowPlayer,
            classicStream = classicStream,
            pauseAd = pauseAd,
            breakingAd = breakingAd,
            overlay = overlay,
            middleBannerAd = middleBanner,
            nonTimeConsuming = nonTimeConsuming,
            tickerTape = tickerTape,
            superimpose = superimpose,
            displayTargeting = displayTargeting,
            displayPublisherProvidedId = displayPublisherProvidedId,
            headerBidding = pubmatic,
            inMemoryData = null,
            unifiedId = unifiedId?.toUnifiedId(),
            rewardedAd = display.rewarded.toRewardedAd()
        )
    }

    fun toFluidAd(): FluidAd {
        // Without a fluid section the result has no targeting, no unified id and an empty banner
        // map, even if displayTargeting or unifiedId are present.
        if (fluidAd == null) return FluidAd(
            targeting = null,
            bannerAd = emptyMap(),
            unifiedId = null
        )
        // Banner entries whose toFluidBannerAd returns null are dropped and the rest keep their
        // keys; for example, keys a and b with b converting to null leave only a.
        return FluidAd(
            targeting = displayTargeting?.map { it.toAdTargeting() },
            bannerAd = fluidAd.bannerAd.map { it.key to it.value.toFluidBannerAd() }
                .filter { it.second != null }.associate { it.first to it.second!! },
            unifiedId = unifiedId?.toUnifiedId()
        )
    }
}
