package tracking

/** A search as the tracker names it: where its keyword came from. */
class SearchEvent {
    enum class Source { KEYBOARD, HINT, SUGGESTION, VOICE, SEARCH_INSTEAD }
}
