package searchpage

import android.os.Bundle
import androidx.fragment.app.Fragment
import ar.SearchSuggestion
import com.pribetix.android.search.SearchKeyword
import searchmodel.HintKeyword
import searchmodel.SearchFilter
import searchmodel.SearchSection

/** What the search presenter shows on the search page. */
interface SearchPageView {
    fun showHintsOnly()
    fun showHintKeywords(hintKeywords: List<HintKeyword>)
    fun showSuggestions(suggestions: Suggestions)
    fun performSearch(keyword: SearchKeyword)
    fun openUrl(url: String)
}

/** The page that hosts the result fragment. */
interface SearchHost {
    fun openUrl(url: String)
}

/** The page that hosts the section detail fragment: told the filter the detail is shown with. */
interface SearchDetailHost {
    fun onFilterSelected(selectedFilter: SearchFilter)
}

/** What the result fragments tell their page. */
class SearchResultEvents {
    interface NavigationListener {
        fun showSectionDetail(type: SearchSection.Type)
    }

    interface KeywordListener {
        fun onAutoCorrected(autoCorrected: String, source: tracking.SearchEvent.Source)
        fun onSearchInstead(keyword: String)
    }
}

/** The suggestions for the keyword being typed. */
data class Suggestions(val keyword: String, val items: List<SearchSuggestion>)

enum class SearchFragmentType { SEARCH_RESULT, SEARCH_DETAIL }

/** Creates the search page's fragments with their arguments. */
class SearchFragmentFactory {
    fun create(type: SearchFragmentType, arguments: Bundle): Fragment =
        (if (type == SearchFragmentType.SEARCH_RESULT) SearchResultFragment() else SearchDetailFragment())
            .apply { this.arguments = arguments }
}
