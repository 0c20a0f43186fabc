package ar

/**
 * One suggestion while typing a search; thumbVariation is 1 for a square image, 2 for a portrait
 * one and 3 for any other.
 */
data class SearchSuggestion(
    val id: Long,
    val text: String,
    val url: String,
    val imageUrl: String,
    val thumbVariation: Int
)
