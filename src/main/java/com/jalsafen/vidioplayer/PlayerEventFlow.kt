package com.jalsafen.vidioplayer

import com.jalsafen.vidioplayer.api.Event
import kotlinx.coroutines.flow.SharedFlow

/** The player's events as a flow. */
interface PlayerEventFlow {
    fun getEvent(): SharedFlow<Event>
}
