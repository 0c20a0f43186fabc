package searchmodel

/** A keyword the search page offers before anything is typed (the keywords searched most). */
data class HintKeyword(val text: String)

/** The filter chosen on a result page: its duration and sort order, as the server's query values. */
data class SearchFilter(val duration: String, val sort: String)

/**
 * A section of the search results. The search page titles the sections by ordinal (1 collection,
 * 2 live event, 3 video, 4 user), so the order stays as it is.
 */
class SearchSection {
    enum class Type { Film, Collection, Live, Video, User }
}
