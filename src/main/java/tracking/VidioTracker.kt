package tracking

/**
 * The app's event tracker: sends a named event with its properties to analytics. Written with the
 * one member the built code calls; the analytics backend implements it.
 */
interface VidioTracker {
    fun track(event: String, properties: Map<String, Any>)
}
