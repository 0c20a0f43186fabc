/*
 * Maps search suggestion JSON to SearchSuggestion values, checking the image variation codes and
 * the fallbacks used for missing fields.
 */
package com.pribetix.platform

import ar.SearchSuggestion
import com.pribetix.platform.gateway.responses.SearchSuggestionsResponse
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchSuggestionMappingTest {
    @Test
    fun suggestionsMapTheirImageVariationAndFillMissingValues() {
        val response = Moshi.Builder().build().adapter(SearchSuggestionsResponse::class.java).fromJson("""
            {"adv_suggestions": [
              {"content_id": 5, "text": "bola", "url_path": "/s/5", "image_url": "i.jpg", "image_variation": "portrait"},
              {"text": "bolu", "image_variation": "wide"}
            ]}
        """)!!

        // An image_variation of portrait maps to 2 and wide maps to 3. The second entry has no
        // content_id, url_path or image_url, so these become 0 and empty strings.
        assertEquals(
            listOf(SearchSuggestion(5, "bola", "/s/5", "i.jpg", 2), SearchSuggestion(0, "bolu", "", "", 3)),
            response.mapToEntity()
        )
    }
}
