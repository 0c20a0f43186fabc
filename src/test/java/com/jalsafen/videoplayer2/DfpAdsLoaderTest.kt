/*
 * Drives KmkAdsEventDispatcher through a DfpAdsLoader wrapped around ImaAdsLoader, and collects
 * every Event the dispatcher hands to its listener. The test feeds IMA events by hand and checks
 * that a run of identical progress events ends in an Ad.Error.
 */
package com.jalsafen.videoplayer2

import android.net.Uri
import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.jalsafen.videoplayer2.api.Event
import com.jalsafen.videoplayer2.api.KmkPlayerEventListener
import com.jalsafen.videoplayer2.internal.KmkPlayerEventHolder
import com.jalsafen.videoplayer2.internal.ads.AdLoadedCallbackDelegatorImpl
import com.jalsafen.videoplayer2.internal.ads.KmkAdsEventDispatcher
import com.jalsafen.videoplayer2.internal.ads.dfp.DfpAdsLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DfpAdsLoaderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val player = ExoPlayer.Builder(app).build()
    private val events = mutableListOf<Event>()
    /**
     * Every Event the dispatcher emits is appended to events, in order.
     */
    private val dispatcher = KmkAdsEventDispatcher(
        "http://127.0.0.1/ads", KmkPlayerEventHolder().apply { add(KmkPlayerEventListener { events += it }) }, player,
    )

    /**
     * Releases the player built for each test instance.
     */
    @After
    fun release() = player.release()

    /** An IMA event of a 30 s ad that can't be skipped. */
    private fun imaEvent(type: AdEvent.AdEventType) = object : AdEvent {
        override fun getType() = type
        override fun getAd() = object : Ad {
            override fun isSkippable() = false
            override fun getDuration() = 30.0
            override fun getSkipTimeOffset() = -1.0
        }
    }

    @Test
    fun anAdWhoseProgressIsStuckIsReportedAsAnError() {
        // The same dispatcher is both the IMA ad event listener and DfpAdsLoader's dispatcher. The
        // loaded-ad callback delegator is built with false.
        val loader = DfpAdsLoader(
            ImaAdsLoader.Builder(app).setAdEventListener(dispatcher).build(), dispatcher, AdLoadedCallbackDelegatorImpl(dispatcher, false),
        )
        val spec = DataSpec(Uri.parse("http://127.0.0.1/ads"))
        val views = AdViewProvider { FrameLayout(app) }
        // The content source is wrapped with the loader under test and the ads id "ad".
        val source = AdsMediaSource(
            ProgressiveMediaSource.Factory(DefaultDataSource.Factory(app)).createMediaSource(MediaItem.fromUri("file:///video.mp4")),
            spec, "ad", DefaultMediaSourceFactory(app), loader, views,
        )
        // The empty listener relies on the default methods of AdsLoader.EventListener.
        loader.start(source, spec, "ad", views, object : AdsLoader.EventListener {})

        dispatcher.onAdEvent(imaEvent(AdEvent.AdEventType.STARTED))
        // Nineteen progress events in a row add nothing to events.
        repeat(19) { dispatcher.onAdEvent(imaEvent(AdEvent.AdEventType.AD_PROGRESS)) }
        // Only Requested, for the dispatcher's ad URL, and Started with the ad's 30.0 s duration
        // are expected so far.
        assertEquals(listOf(Event.Ad.Requested("http://127.0.0.1/ads"), Event.Ad.Started(30.0)), events)

        dispatcher.onAdEvent(imaEvent(AdEvent.AdEventType.AD_PROGRESS))
        // The twentieth identical progress event is expected to add an Ad.Error with code -997.
        assertEquals(-997, (events.last() as Event.Ad.Error).code)
    }
}
