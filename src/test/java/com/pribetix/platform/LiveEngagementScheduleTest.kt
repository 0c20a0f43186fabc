/*
 * Fetches the live engagement schedule without a user token and checks what mapToListBanner makes
 * of it: the banner titles in order, a stream target on the first banner, a URI but no target on
 * the second, and the landing page flags.
 */
package com.pribetix.platform

import com.pribetix.platform.api.LiveEngagementApi
import domain.BannerTarget
import network.BackendStandIn
import network.HttpClients
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LiveEngagementScheduleTest {
    /**
     * The token provider returns null, so no user token is supplied for the schedule call.
     */
    private val api = HttpClients.moshiRetrofit(HttpClients.okHttp { null }, BackendStandIn.start())
        .create(LiveEngagementApi::class.java)

    @Test
    fun scheduleGivesTheBannersStillShownWithTheirStreamsAndTheLandingPage() {
        val schedule = api.getSchedule().blockingGet().mapToListBanner()

        assertEquals(listOf("Guess the Score", "Weekly Trivia", "Backstage Poll"), schedule.banners.map { it.title })
        val running = schedule.banners.first()
        assertEquals(BannerTarget.Stream(1, "livestreamings"), running.target)
        // Only two things are checked here: the start is at or before now, and the end is after
        // the start. The end is never compared with the current time.
        assertTrue(running.startDate.time <= System.currentTimeMillis() && running.endDate.after(running.startDate))
        assertEquals("/weekly-trivia", schedule.banners[1].uri.path)
        assertEquals(BannerTarget.None, schedule.banners[1].target)
        assertTrue(schedule.landingPage.show)
        assertEquals(1, schedule.landingPage.totalOngoingQuiz)
    }
}
