package com.pribetix.android.watch.shorts

import event.TrackerEvent
import usecase.SendTrackerUseCase

/** Tracks the shorts' playback to the app's analytics store: each error, and the progress watched when released. */
class ShortPlaybackTracker(private val sendTracker: SendTrackerUseCase) {
    private var progress = 0L

    fun trackProgress(progress: Long) {
        this.progress = progress
    }

    fun trackError() {
        sendTracker.send(TrackerEvent("shorts_playback", mapOf("action" to "error", "progress" to progress)))
    }

    fun release() {
        sendTracker.send(TrackerEvent("shorts_playback", mapOf("action" to "release", "progress" to progress)))
    }
}
