/*
 * Leaves building the ExoPlayer to VidioPlayerModule.provideExoPlayer. It passes the context and
 * config fixed at construction, plus the bandwidth meter, track selector and media source factory
 * given on each call.
 */
package fs

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.di.VidioPlayerModule

/** Builds the player's inner ExoPlayer from the parts the module's providers give it. */
class InnerPlayerFactory(private val context: Context, private val config: VidioPlayerConfig) {
    /**
     * A new module instance is made on each call.
     */
    fun create(bandwidthMeter: BandwidthMeter, trackSelector: TrackSelector, mediaSourceFactory: MediaSource.Factory): ExoPlayer =
        VidioPlayerModule().provideExoPlayer(context, mediaSourceFactory, config, trackSelector, bandwidthMeter)
}
