/*
 * Builds a player, an AdViewabilityRateAssessor registered in the dispatcher's event holder, and
 * an ad view provider. It then feeds six IMA events through KmkAdsEventDispatcher and checks the
 * most recent AdSession's view and its recorded event names.
 */
package com.jalsafen.videoplayer2

import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AdViewProvider
import com.iab.omid.library.vidio.adsession.AdSession
import com.jalsafen.videoplayer2.internal.KmkPlayerEventHolder
import com.jalsafen.videoplayer2.internal.ads.KmkAdsEventDispatcher
import com.jalsafen.videoplayer2.internal.iab.AdViewabilityRateAssessor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An ad's start, quartiles and end, as the player's ad event dispatcher hands them on, reach the viewability measurement's session. */
@RunWith(RobolectricTestRunner::class)
class AdViewabilityRateAssessorTest {
    @Test
    fun anAdPlayedToItsEndIsMeasured() {
        val app = RuntimeEnvironment.getApplication()
        val player = ExoPlayer.Builder(app).build()
        val assessor = AdViewabilityRateAssessor(app)
        // The holder carries the assessor, so whatever the dispatcher hands on reaches it.
        val dispatcher = KmkAdsEventDispatcher("http://127.0.0.1/ads", KmkPlayerEventHolder().apply { add(assessor) }, player)
        val adView = FrameLayout(app)
        // Always returns the same adView, which the session is expected to record.
        assessor.setAdViewProvider(AdViewProvider { adView })
        // Started before any event, so "sessionStart" is expected first.
        assessor.start()

        // Six events in playback order. STARTED is expected to yield both "start" and
        // "impression", which gives eight names in all.
        for (type in listOf(AdEvent.AdEventType.LOADED, AdEvent.AdEventType.STARTED, AdEvent.AdEventType.FIRST_QUARTILE,
                AdEvent.AdEventType.MIDPOINT, AdEvent.AdEventType.THIRD_QUARTILE, AdEvent.AdEventType.COMPLETED)) {
            dispatcher.onAdEvent(object : AdEvent {
                override fun getType() = type
                // A 30 s ad that can't be skipped. A skip offset of -1.0 goes with isSkippable
                // false.
                override fun getAd() = object : Ad {
                    override fun isSkippable() = false
                    override fun getDuration() = 30.0
                    override fun getSkipTimeOffset() = -1.0
                }
            })
        }
        // The player is released before the session is read, after all events have been sent.
        player.release()

        // The session created most recently, which is the one the assessor opened.
        val session = AdSession.getLastSession()
        assertEquals(adView, session.adView)
        assertEquals(listOf("sessionStart", "loaded", "start", "impression", "firstQuartile", "midpoint", "thirdQuartile", "complete"), session.events)
    }
}
