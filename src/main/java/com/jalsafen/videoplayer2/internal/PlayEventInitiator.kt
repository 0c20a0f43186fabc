/*
 * Contract for feeding player event types through accept and receiving a derived play signal from
 * initiate.
 */
package com.jalsafen.videoplayer2.internal

import io.reactivex.Observable

internal interface PlayEventInitiator {
    fun initiate(): Observable<Unit>
    fun accept(type: PlayEventInitiatorType)

    enum class PlayEventInitiatorType {
        BUFFER_COMPLETED,
        TIMELINE_CHANGED,
    }
}
