package analytics

/** Base of the screens' trackers: each sends its events through a [Tracker]. */
abstract class BaseTracker(protected val tracker: Tracker)
