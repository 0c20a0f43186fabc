/*
 * Holds the search suggestion list under its JSON key and converts it to SearchSuggestion
 * entities, filling absent fields with fallback values.
 */
package com.pribetix.platform.gateway.responses

import ar.SearchSuggestion
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSuggestionsResponse(
    @Json(name = "adv_suggestions") val suggestions: List<SuggestionResponse>
) {
    /**
     * Keeps the order of the list. A square image variation gives 1, portrait gives 2 and any
     * other value gives 3. A null id becomes 0, and a null url or image url becomes an empty
     * string.
     */
    fun mapToEntity(): List<SearchSuggestion> {
        return suggestions.map { suggestionResponse ->
            val contentthumbVariation = when (suggestionResponse.imageVariation) {
                "square" -> 1
                "portrait" -> 2
                else -> 3
            }
            SearchSuggestion(suggestionResponse.id ?: 0L, suggestionResponse.text, suggestionResponse.url ?: "", suggestionResponse.imageUrl ?: "", contentthumbVariation)
        }
    }
}
