package network

/**
 * A path relative to the API's base URL, split into the segments ktor's appendPathSegments takes.
 */
class ApiPath(private val path: String) {
    val segments: List<String>
        get() = path.split('/').filter { it.isNotEmpty() }

    fun segments(): List<String> = segments

    fun path(): List<String> = segments

    fun build(): List<String> = segments
}
