/*
 * Reads live and watch engagement schedules through EngagementApi on a Moshi Retrofit client,
 * against the backend from BackendStandIn.start(). It maps them to banners and checks the fields
 * of the single live banner and the watch titles.
 */
package com.pribetix.platform

import com.pribetix.platform.api.EngagementApi
import kotlinx.coroutines.runBlocking
import network.BackendStandIn
import network.HttpClients
import org.junit.Assert.assertEquals
import org.junit.Test
import r00.WebViewScreenType

class EngagementScheduleTest {
    private val backend = BackendStandIn.start()
    private val api = HttpClients.moshiRetrofit(HttpClients.okHttp { null }, backend).create(EngagementApi::class.java)

    @Test
    fun liveAndWatchSchedulesGiveTheirCampaignsStillShownAsBanners() {
        val live = api.getScheduleForLiveStream(1).blockingGet().bannerSchedule.map { it.mapToBanner() }
        // getSchedule takes a full URL; trimEnd keeps a trailing slash on the address from
        // doubling before api.
        val watch = runBlocking { api.getSchedule("${backend.address.trimEnd('/')}/api/engagements/watch/1.json") }

        // single fails if the live schedule has any number of campaigns other than one.
        val banner = live.single()
        assertEquals("Cheer for Your Team", banner.campaignTitle)
        assertEquals("livestreamings" to 1L, banner.streamType to banner.streamId)
        // 3_600_000 ms is one hour between start and end.
        assertEquals(3_600_000L, banner.endTime.time - banner.startTime.time)
        assertEquals("", banner.darkCapsuleIcon)
        // Fields the schedule does not provide come out as an empty icon and the UNKNOWN screen
        // type.
        assertEquals(WebViewScreenType.UNKNOWN, banner.webViewScreenType)
        assertEquals(listOf("Behind the Scenes Quiz"), watch.bannerSchedule.map { it.mapToBanner().campaignTitle })
    }
}
