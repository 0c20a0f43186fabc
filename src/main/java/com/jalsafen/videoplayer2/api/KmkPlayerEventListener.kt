package com.jalsafen.videoplayer2.api

/**
 * Listener to consume player event
 */
fun interface KmkPlayerEventListener {
    /**
     * Receives each event that the player dispatches to registered listeners.
     */
    fun onEvent(event: Event)
}
