package com.jalsafen.videoplayer2

import android.content.Context
import android.view.ViewGroup
import rx.Observable

/**
 * Plays a video's ads in [anchor] before its content on [contentPlayer]. This build has no ads
 * SDK (see stubs/ima: every ad request ends with no ads), so a request for ads ends at once with
 * an error and the caller plays the content; the player never leaves content mode.
 */
class AdsPlayer(context: Context, private val anchor: ViewGroup, private val contentPlayer: VideoPlayer) {

    /** What the ads player reports while it plays a video's ads. */
    enum class Event { STARTED, COMPLETED }

    var mode: PlayerMode = PlayerMode.CONTENT
        private set

    /** The ads of [adsTag]; the content at [mediaUri] follows them. */
    fun play(adsTag: String, mediaUri: String): Observable<Event> =
        Observable.error(IllegalStateException("no ads for $adsTag"))

    /** Goes on with an ad that was paused; with none playing, nothing. */
    fun resume() {
        if (mode == PlayerMode.ADS) contentPlayer.setPlayWhenReady(false)
    }
}
