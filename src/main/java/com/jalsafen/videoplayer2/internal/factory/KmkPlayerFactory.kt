/*
 * Assembles a KmkPlayer around one SimpleExoPlayer. One bandwidth meter and one
 * DefaultTrackSelector are built first and handed both to the ExoPlayer and to the parts that read
 * them, so the event dispatcher, the track controller and the optional logger work on the exact
 * objects the player uses. A single KmkPlayerEventHolder is shared by the ads loader factory, the
 * event dispatcher, the track controller and the player. The ad viewability assessor joins that
 * holder as a listener before the holder is handed to anything else. The same DRM manager instance
 * goes to the media source factory and to the player.
 */
package com.jalsafen.videoplayer2.internal.factory

import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.jalsafen.videoplayer2.api.KmkPlayer
import com.jalsafen.videoplayer2.api.KmkPlayerImpl
import com.jalsafen.videoplayer2.api.TrackControllerImpl
import com.jalsafen.videoplayer2.internal.KmkPlayerEventDispatcher
import com.jalsafen.videoplayer2.internal.KmkPlayerEventHolder
import com.jalsafen.videoplayer2.internal.MasterPlaylistTagsProviderFactory
import com.jalsafen.videoplayer2.internal.MediaSourceFactory
import com.jalsafen.videoplayer2.internal.PlayerEventLogger
import com.jalsafen.videoplayer2.internal.PlayerManifestProvider
import com.jalsafen.videoplayer2.internal.PlayerTrackSelectorImpl
import com.jalsafen.videoplayer2.internal.ads.AdsLoaderFactory
import com.jalsafen.videoplayer2.internal.drm.WelmelixDrmManager
import com.jalsafen.videoplayer2.internal.iab.AdViewabilityRateAssessor
import com.jalsafen.videoplayer2.internal.view.FormatToVideoQualityConverterImpl

/** Builds a [KmkPlayer] and what it works with. */
internal object KmkPlayerFactory {
    fun create(context: Context, playbackLogEnable: Boolean): KmkPlayer {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val trackSelector = DefaultTrackSelector(context)
        val inner = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build()
        // Logging is opt-in, and the logger is given the same selector the player was built with.
        if (playbackLogEnable) inner.addAnalyticsListener(PlayerEventLogger(trackSelector))
        val drmManager = WelmelixDrmManager.create(context)
        val eventHolder = KmkPlayerEventHolder()
        // the ads' viewability measurement hears the ad events the player hands on
        val adViewabilityRateAssessor = AdViewabilityRateAssessor(context).also { eventHolder.add(it) }
        // Built after the player because the manifest provider reads from this inner player.
        val converter = FormatToVideoQualityConverterImpl(MasterPlaylistTagsProviderFactory(PlayerManifestProvider(inner)))
        return KmkPlayerImpl(
            inner,
            drmManager,
            MediaSourceFactory(context, drmManager),
            AdsLoaderFactory(context, eventHolder, inner),
            KmkPlayerEventDispatcher(inner, bandwidthMeter, eventHolder),
            eventHolder,
            TrackControllerImpl(PlayerTrackSelectorImpl(trackSelector), converter, eventHolder),
            adViewabilityRateAssessor,
        )
    }
}
