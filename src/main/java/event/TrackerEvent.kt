package event

/** One analytics event: its name and its properties. */
class TrackerEvent(val name: String, val properties: Map<String, Any>)
