package com.jalsafen.vidioplayer.internal

import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.api.VidioPlayerEventListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The player's events as a flow. */
internal interface VidioPlayerEventManager : com.jalsafen.vidioplayer.PlayerEventFlow {
    override fun getEvent(): SharedFlow<Event>
}

/** Passes every event dispatched through the player's event holder on to the flow. */
internal class VidioPlayerEventManagerImpl(eventHolder: VidioPlayerEventHolder) : VidioPlayerEventManager {
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 64)

    init {
        eventHolder.add(object : VidioPlayerEventListener {
            override fun onEvent(wrapEvent: Event) {
                events.tryEmit(wrapEvent)
            }
        })
    }

    override fun getEvent(): SharedFlow<Event> = events
}
