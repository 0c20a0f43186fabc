/*
 * Tracks a seek's source and start position, gives an offset to an end position, and resets.
 */
package com.jalsafen.videoplayer2.internal

import com.jalsafen.videoplayer2.api.Event

internal interface SeekState {
    var source: Event.Video.SeekSource
    fun setInitialPosition(position: Long)

    fun getOffset(endPosition: Long): Long
    fun reset()
}
