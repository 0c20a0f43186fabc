package tracker

/**
 * What a tracked event tells about where it happened; a home section gives its id, title,
 * position on the screen, data source, the user segments it was shown for and its variant.
 */
sealed class TrackerData {
    data class Section(
        val id: Int,
        val title: String,
        val position: Int,
        val source: TrackerSource,
        val segments: List<String>,
        val variant: String
    ) : TrackerData()
}
