/*
 * Pushes accepted event types into a relay and derives a play signal from pairs of consecutive
 * distinct types.
 */
package com.jalsafen.videoplayer2.internal

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

internal class PlayEventInitiatorImpl : PlayEventInitiator {
    /**
     * A PublishRelay replays nothing, so only subscribers present when accept is called see an
     * event.
     */
    private val observer = PublishRelay.create<PlayEventInitiator.PlayEventInitiatorType>()

    /**
     * E.g. TIMELINE_CHANGED, TIMELINE_CHANGED, BUFFER_COMPLETED collapses to two distinct events,
     * forming one window that emits a single Unit; each subscription keeps its own window state.
     */
    override fun initiate(): Observable<Unit> {
        // Emits when a timeline change is directly followed by a different event
        return observer
            .distinctUntilChanged { previous, current -> previous == current }
            .buffer(2, 1)
            .filter { event ->
                event.size == 2 &&
                        event.first() == PlayEventInitiator.PlayEventInitiatorType.TIMELINE_CHANGED
            }.map {}
    }

    override fun accept(type: PlayEventInitiator.PlayEventInitiatorType) {
        observer.accept(type)
    }
}
