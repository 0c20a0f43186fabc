package com.pribetix.android.search

import androidx.activity.OnBackPressedCallback
import ar.SearchSuggestion
import hints.HintKeywordAdapter
import searchmodel.HintKeyword
import searchpage.SearchPresenter
import searchpage.SuggestionAdapter
import tracking.SearchEvent

/** Creates the search page's hint adapter. */
class HintAdapterFactory {
    fun create() = HintKeywordAdapter()
}

/** A tapped suggestion goes to the presenter. */
class SuggestionEventListener(private val presenter: SearchPresenter) : SuggestionAdapter.EventListener {
    override fun onSuggestionClicked(suggestion: SearchSuggestion) = presenter.onSuggestionClicked(suggestion.url)
}

/** A tapped hint keyword is searched. */
class HintKeywordsEventListener(private val activity: SearchActivity) : HintKeywordAdapter.EventListener {
    override fun onHintClicked(hint: HintKeyword) = activity.presenter.search(hint.text, SearchEvent.Source.HINT)
}

/** Back closes the shown section detail or result first, then the page. */
class SearchBackPressedHandler(private val activity: SearchActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        if (activity.supportFragmentManager.backStackEntryCount > 0) activity.supportFragmentManager.popBackStack()
        else activity.finish()
    }
}
