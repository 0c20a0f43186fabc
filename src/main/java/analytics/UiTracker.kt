package analytics

/** The tracker for events of what the user sees and taps on screen. */
interface UiTracker : Tracker
