package analytics

import event.TrackerEvent

/** Sends tracker events to analytics. Written with the one member the built code calls. */
interface Tracker {
    fun track(event: TrackerEvent)
}
