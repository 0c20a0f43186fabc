/*
 * Searches the backend as one user and checks a film hit, a keyword suggestion, and a trending
 * order that the searches themselves produce.
 */
package com.pribetix.platform.backend

import com.pribetix.platform.api.SearchAPI
import com.pribetix.platform.api.SearchSuggestionApi
import com.pribetix.platform.api.TrendingApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchResultItem
import search.SearchResultSection.SectionType

@RunWith(RobolectricTestRunner::class)
class SearchApiTest {
    private val user = SignedInUser()
    private val search = user.moshiApi(SearchAPI::class.java)

    @Test
    fun aKeywordFindsItsFilmsIsSuggestedAndTrendsByHowOftenItWasSearched() {
        val sections = search.search("night").blockingGet().mapToSearchResultSection()
        // The results of these two searches are ignored; they only count towards trending. night
        // is searched twice in different case and harbour once.
        search.search("Night").blockingGet()
        search.search("harbour").blockingGet()

        val film = sections.single { it.sectionType == SectionType.MovieSeries }.sectionItems.single() as SearchResultItem.FilmItem
        assertEquals(listOf(102L, "Night Market"), listOf(film.movieId, film.movieTitle))
        val suggestion = user.moshiApi(SearchSuggestionApi::class.java).getSuggestionKeyword("mon").blockingGet().mapToEntity().single()
        assertEquals("Monsoon Harbour", suggestion.text)
        val trending = user.moshiApi(TrendingApi::class.java).getTrendingList().blockingGet().trending
        // indexOf returns -1 for a missing keyword, so the range check requires night to be listed
        // and to come before harbour. The list itself is the failure message.
        assertTrue(trending.toString(), trending.indexOf("night") in 0 until trending.indexOf("harbour"))
    }
}
