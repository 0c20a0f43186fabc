/*
 * Parses an Android ads config with Moshi's reflective Kotlin adapter and checks that fields
 * present in the JSON reach AndroidAdsParamsResponse while absent ones take their defaults.
 */
package com.pribetix.platform

import com.pribetix.platform.gateway.responses.AdsResponse
import com.pribetix.platform.gateway.responses.AndroidAdsParamsResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test

class AdsConfigParsingTest {
    @Test
    fun androidAdsConfigKeepsGivenUnitsAndDefaultsTheRest() {
        // KotlinJsonAdapterFactory lets Kotlin constructor defaults apply to keys missing from the
        // JSON.
        val response = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(AndroidAdsParamsResponse::class.java).fromJson("""
            {"ads": {"android": {"pause_ad": "/unit/pause", "pause_ad_sizes": [{"width": 300, "height": 250}],
              "ads_params": {"schedule": {"preroll": {"tag": "http://127.0.0.1/vast"}}}}}}
        """)!!

        val android = response.ads.android
        assertEquals("/unit/pause", android.pauseAdUnitId)
        assertEquals(listOf(AdsResponse.AdSizesResponse(300, 250)), android.pauseAdSizes)
        assertEquals("http://127.0.0.1/vast", android.adsParams.schedule!!.preRoll!!.tag)
        // The middle banner unit is not in the JSON, so it takes its default of an empty string;
        // targeting likewise becomes an empty list.
        assertEquals("", android.middleBannerAdUnitId)
        assertEquals(emptyList<AdsResponse.AdsTargeting>(), android.adsTargeting)
    }
}
