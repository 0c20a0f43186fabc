package playlist

/** The order a playlist's videos are asked for in: [value] is the query value the server takes. */
enum class PlaylistVideosSort(private val value: String) {
    Newest("newest"),
    Oldest("oldest");

    fun value(): String = value
}
