/*
 * Callback contract through which player events reach outside code.
 */
package com.jalsafen.vidioplayer.api

interface VidioPlayerEventListener {

    fun onEvent(wrapEvent: Event)
}
