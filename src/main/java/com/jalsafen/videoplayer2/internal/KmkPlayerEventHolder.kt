package com.jalsafen.videoplayer2.internal

import com.jalsafen.videoplayer2.api.Event
import com.jalsafen.videoplayer2.api.KmkPlayerEventListener

/**
 * Keeps list of registered [KmkPlayerEventListener] and redirects events to them.
 */
internal class KmkPlayerEventHolder : MutableList<KmkPlayerEventListener> by ArrayList() {
    /**
     * Runs in list order; a listener that throws stops the event reaching later ones.
     */
    fun dispatch(event: Event) {
        this.forEach { listener ->
            listener.onEvent(event)
        }
    }
}
