/*
 * Tracks whether the app is in the foreground from lifecycle events, exposes that as a read-only
 * StateFlow, and sends a tracker event on each resume or pause.
 */
package com.pribetix.android.logger

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tracking.VidioTracker

class ForegroundStateObserver(private val vidioTracker: VidioTracker) : LifecycleEventObserver {
    /**
     * Starts as true, so collectors see foreground until the first ON_PAUSE arrives.
     */
    private val isForeground = MutableStateFlow(true)
    val foregroundState: StateFlow<Boolean> = isForeground.asStateFlow()
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only resume and pause change the state; every other event leaves it as it is.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                isForeground.update { true }
                vidioTracker.track("on_foreground", emptyMap())
            }
            Lifecycle.Event.ON_PAUSE -> {
                isForeground.update { false }
                vidioTracker.track("on_background", emptyMap())
            }
            else -> { /* no-op */ }
        }
    }
}
