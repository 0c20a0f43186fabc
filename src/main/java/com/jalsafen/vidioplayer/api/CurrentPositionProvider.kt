package com.jalsafen.vidioplayer.api

/** The playback position, in milliseconds, that the player reports. */
fun interface CurrentPositionProvider {
    fun get(): Long
}
