/*
 * Wraps a recording AdsLoader (Inner) in KmkPlayerAdsLoader and checks which calls reach it.
 * Prepare results pass straight through, and each ad load error made between start and stop starts
 * the ads again on the inner loader. Errors after stop start nothing.
 */
package com.jalsafen.videoplayer2

import android.net.Uri
import android.widget.FrameLayout
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.jalsafen.videoplayer2.internal.ads.KmkPlayerAdsLoader
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KmkPlayerAdsLoaderTest {
    /** The IMA loader's place: records what reaches it. */
    private class Inner : AdsLoader {
        /**
         * Each call is logged as text, for example "start ad" or "prepared 0/1".
         */
        val calls = mutableListOf<String>()
        override fun setPlayer(player: Player?) {}
        override fun release() {}
        override fun setSupportedContentTypes(vararg contentTypes: Int) {}
        override fun start(source: AdsMediaSource, spec: DataSpec, id: Any, views: AdViewProvider, listener: AdsLoader.EventListener) {
            calls += "start $id"
        }
        override fun stop(source: AdsMediaSource, listener: AdsLoader.EventListener) {
            calls += "stop"
        }
        override fun handlePrepareComplete(source: AdsMediaSource, group: Int, index: Int) {
            calls += "prepared $group/$index"
        }
        override fun handlePrepareError(source: AdsMediaSource, group: Int, index: Int, e: IOException) {}
    }

    private val app = RuntimeEnvironment.getApplication()
    private val inner = Inner()
    /**
     * The loader under test, which forwards to inner.
     */
    private val loader = KmkPlayerAdsLoader(inner)
    private val spec = DataSpec(Uri.parse("http://127.0.0.1/ads"))
    private val views = AdViewProvider { FrameLayout(app) }
    /**
     * The source is built with the loader under test, as the player would build it.
     */
    private val source = AdsMediaSource(
        ProgressiveMediaSource.Factory(DefaultDataSource.Factory(app)).createMediaSource(MediaItem.fromUri("file:///video.mp4")),
        spec, "ad", DefaultMediaSourceFactory(app), loader, views,
    )
    private val listener = object : AdsLoader.EventListener {}

    @Test
    fun aPreparedAdIsPassedOnToTheInnerLoader() {
        // Group 0, index 1 is expected to arrive unchanged as "prepared 0/1".
        loader.handlePrepareComplete(source, 0, 1)
        assertEquals(listOf("prepared 0/1"), inner.calls)
    }

    @Test
    fun anAdLoadErrorRestartsTheAdsUntilTheyAreStopped() {
        loader.start(source, spec, "ad", views, listener)
        // Expected to call start on inner a second time with the same id.
        loader.onAdLoadError(AdsMediaSource.AdLoadException.createForAd(Exception()), spec)
        loader.stop(source, listener)
        loader.onAdLoadError(AdsMediaSource.AdLoadException.createForAd(Exception()), spec)
        // Only two starts are expected. The error after stop must not start the ads again.
        assertEquals(listOf("start ad", "start ad", "stop"), inner.calls)
    }
}
