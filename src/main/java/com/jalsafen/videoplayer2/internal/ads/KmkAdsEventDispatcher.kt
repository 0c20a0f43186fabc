/*
 * Listens to IMA for one ad tag. Each ad event first updates a coarse state, is then mapped to a
 * player Event sent through the event holder, and last is pushed to a subject with that state and
 * the player's position. Errors, ad requests and the player's own skip button come in through
 * separate methods that send player events, and the request and the skip also set the state.
 */
package com.jalsafen.videoplayer2.internal.ads

import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.android.exoplayer2.ExoPlayer
import com.jalsafen.videoplayer2.api.Event
import com.jalsafen.videoplayer2.internal.KmkPlayerEventHolder
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Turns the IMA ad events of one ad tag into player events, and streams each IMA event with the
 * ad state and the ad position (seconds) for the ads loader's watchers.
 */
internal class KmkAdsEventDispatcher(
    private val adUrl: String,
    private val eventHolder: KmkPlayerEventHolder,
    private val player: ExoPlayer,
) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    /**
     * Changes only on LOADED, STARTED, COMPLETED and SKIPPED, on a request, and on the player's
     * own skip; other IMA events leave it as it was.
     */
    private var state = State.Undefined
    /**
     * A PublishSubject, so a subscriber gets only the events that arrive after it subscribes.
     */
    private val events = PublishSubject.create<LatestEvent>()

    val adsEventObserver: Observable<LatestEvent> = events

    override fun onAdEvent(event: AdEvent) {
        // The state is set before emitting, so the LatestEvent for STARTED already carries
        // Started.
        state = when (event.type) {
            AdEventType.LOADED -> State.Loaded
            AdEventType.STARTED -> State.Started
            AdEventType.COMPLETED -> State.Completed
            AdEventType.SKIPPED -> State.Skipped
            else -> state
        }
        when (event.type) {
            AdEventType.LOADED -> Event.Ad.Loaded(event.ad.isSkippable, event.ad.skipTimeOffset)
            AdEventType.STARTED -> Event.Ad.Started(event.ad.duration)
            AdEventType.FIRST_QUARTILE -> Event.Ad.FirstQuartile
            AdEventType.MIDPOINT -> Event.Ad.MidPoint
            AdEventType.THIRD_QUARTILE -> Event.Ad.ThirdQuartile
            AdEventType.SKIPPED -> Event.Ad.Skipped
            AdEventType.COMPLETED -> Event.Ad.Completed
            else -> null
        }?.let { eventHolder.dispatch(it) }
        // Sent for every IMA event, mapped or not, with the position converted from milliseconds
        // to seconds: 12500 becomes 12.5f.
        events.onNext(LatestEvent(state, event.type, player.currentPosition / 1000f))
    }

    override fun onAdError(event: AdErrorEvent) {
        // A null IMA message is sent as an empty string.
        sendErrorEvent(event.error.errorCodeNumber, event.error.message.orEmpty())
    }

    fun sendErrorEvent(code: Int, message: String) {
        eventHolder.dispatch(Event.Ad.Error(code, message))
    }

    fun onDfpAdRequested() {
        state = State.Request
        eventHolder.dispatch(Event.Ad.Requested(adUrl))
    }

    /** The player's own skip button skipped the ad. */
    fun sendSkippedEvent(ad: Ad) {
        state = State.Skipped
        eventHolder.dispatch(Event.Ad.Skipped)
    }
}
