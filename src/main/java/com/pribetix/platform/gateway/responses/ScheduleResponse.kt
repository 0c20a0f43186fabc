/*
 * Decodes a schedule payload of banners plus a landing page and converts both into one
 * GamesBannerList.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import games.GamesBannerList
import games.GamesLandingPage

@JsonClass(generateAdapter = true)
data class ScheduleResponse(
    @Json(name = "schedules")
    val bannerSchedule: List<BannerResponse>,

    @Json(name = "landingPage")
    val landingPage: LandingPageResponse
) {

    fun mapToListBanner(): GamesBannerList {
        val landingPage: GamesLandingPage = landingPage.mapToGamesLandingPage()
        // Yields one banner per schedule entry in input order; an empty schedule list gives an
        // empty list.
        val bannerList = bannerSchedule.map {
            it.mapToBanner()
        }

        // Arguments are positional: landing page first, then banners.
        return GamesBannerList(
            landingPage,
            bannerList
        )
    }
}
