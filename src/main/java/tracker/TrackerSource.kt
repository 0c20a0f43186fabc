package tracker

/** Where the tracked content came from: a data source known by its name. */
sealed class TrackerSource {
    data class Named(val name: String) : TrackerSource()
}
