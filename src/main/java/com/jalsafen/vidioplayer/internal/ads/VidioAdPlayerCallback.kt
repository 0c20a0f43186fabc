/*
 * Bridges the IMA SDK's ad player callbacks to a VideoPlayer: onPause calls pause, while onPlay
 * and onResume both call playIfSurfaceViewVisible. Every other ad event is received and ignored,
 * including progress, buffering, loaded, ended, error, content complete and volume change.
 */
package com.jalsafen.vidioplayer.internal.ads

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import videoplayer.VideoPlayer

internal class VidioAdPlayerCallback(private val player: VideoPlayer) :
    VideoAdPlayer.VideoAdPlayerCallback {
    override fun onAdProgress(adMediaInfo: AdMediaInfo, videoProgressUpdate: VideoProgressUpdate) {
    }

    override fun onBuffering(adMediaInfo: AdMediaInfo) {
    }

    override fun onContentComplete() {
    }

    override fun onEnded(adMediaInfo: AdMediaInfo) {
    }

    override fun onError(adMediaInfo: AdMediaInfo) {
    }

    override fun onLoaded(adMediaInfo: AdMediaInfo) {
    }

    override fun onPause(adMediaInfo: AdMediaInfo) {
        player.pause()
    }

    /**
     * Play and resume take the same call, so a resumed ad restarts playback under the same
     * condition as one that is starting.
     */
    override fun onPlay(adMediaInfo: AdMediaInfo) {
        player.playIfSurfaceViewVisible()
    }

    override fun onResume(adMediaInfo: AdMediaInfo) {
        player.playIfSurfaceViewVisible()
    }

    override fun onVolumeChanged(adMediaInfo: AdMediaInfo, volume: Int) {}
}
