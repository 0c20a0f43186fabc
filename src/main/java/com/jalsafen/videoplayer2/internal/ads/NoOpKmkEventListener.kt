/*
 * Implements KmkPlayerEventListener by ignoring every event passed to onEvent; it keeps no state.
 */
package com.jalsafen.videoplayer2.internal.ads

import com.jalsafen.videoplayer2.api.Event
import com.jalsafen.videoplayer2.api.KmkPlayerEventListener

internal class NoOpKmkEventListener : KmkPlayerEventListener {
    override fun onEvent(event: Event) {
    }
}
