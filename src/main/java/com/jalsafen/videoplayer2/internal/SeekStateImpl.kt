/*
 * Holds a seek's source and start position, so the seek's offset is its end position minus its
 * start.
 */
package com.jalsafen.videoplayer2.internal

import com.jalsafen.videoplayer2.api.Event

/** Where a seek came from and the position it started at. */
internal class SeekStateImpl private constructor() : SeekState {
    override var source: Event.Video.SeekSource = Event.Video.SeekSource.Button
    private var initialPosition = 0L

    override fun setInitialPosition(position: Long) {
        initialPosition = position
    }

    /**
     * Example: a start of 10000 and an end of 25000 give 15000; after reset the start is 0, so the
     * offset equals the end.
     */
    override fun getOffset(endPosition: Long): Long = endPosition - initialPosition

    /**
     * Only the position is reset; the source keeps its last value.
     */
    override fun reset() {
        initialPosition = 0L
    }

    companion object {
        fun create(): SeekState = SeekStateImpl()
    }
}
