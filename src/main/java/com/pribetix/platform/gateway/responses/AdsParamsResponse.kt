/*
 * Wraps the parsed ads payload and builds a domain Ad from its Android TV tag, its insertion value
 * and the custom skip button flag, passing null for the remaining Ad arguments.
 */
package com.pribetix.platform.gateway.responses

import com.pribetix.domain.entity.Ad

data class AdsParamsResponse(
    val ads: Ads
) {
    fun mapToAd() = Ad(
        ads.androidTv.adsParams.tag,
        ads.androidTv.adsParams.insertion,
        null,
        null,
        null,
        ads.enableCustomSkipButton,
        null,
        null,
        null,
        null
    )
}
