/*
 * A concurrent queue of listeners. dispatch hands each event to every listener currently in the
 * queue, in queue order.
 */
package com.jalsafen.vidioplayer.internal

import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.api.VidioPlayerEventListener

import java.util.concurrent.ConcurrentLinkedQueue

internal class VidioPlayerEventHolder : ConcurrentLinkedQueue<VidioPlayerEventListener>() {

    fun dispatch(event: Event) {
        forEach { listener: VidioPlayerEventListener -> listener.onEvent(event) }
    }
}
