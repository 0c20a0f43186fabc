/*
 * Listener and RxJava function objects for the older search page, each holding at most the
 * activity. Their types chain: typed text becomes a string, blank text is dropped, and the rest
 * asks the presenter for suggestions. An editor action that is the search action searches the
 * box's text.
 */
package com.pribetix.android.v4.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import ar.SearchSuggestion
import com.pribetix.android.R
import com.pribetix.android.v3.commons.OmnipotenceAdapter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import logging.Logger

/** The suggestion rows: each suggestion's text. */
object SuggestionAdapterInitializer : () -> OmnipotenceAdapter<SearchSuggestion> {
    /**
     * The row layout's root must be a TextView, because the binder casts it.
     */
    override fun invoke() = OmnipotenceAdapter<SearchSuggestion>(R.layout.item_v4_search_row,
        OmnipotenceAdapter.Binder { view, item -> (view as TextView).text = item.text })
}

class ClearKeywordClickListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(view: View) = SearchActivity.setKeywordOnSearchBox(activity, "")
}

class BackClickListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.onBackPressed()
}

/** A tapped suggestion is searched as the keyword. */
class SuggestionClickListener(private val activity: SearchActivity) : OmnipotenceAdapter.OnItemClickListener<SearchSuggestion> {
    override fun onItemClick(item: SearchSuggestion) = SearchActivity.searchKeyword(activity, SearchKeyword(item.text))
}

/** Only the keyboard's search action starts a search. */
object SearchActionFilter : Predicate<Int> {
    /**
     * Done, next and the other actions return false and are dropped.
     */
    override fun test(actionId: Int) = actionId == EditorInfo.IME_ACTION_SEARCH
}

/** The search action searches the text in the search box. */
class SearchBoxConsumer(private val activity: SearchActivity) : Consumer<Int> {
    override fun accept(actionId: Int) {
        // The text is read from the box when the action fires, and the action id itself is not
        // used; blank text is still searched here.
        val text = activity.findViewById<EditText>(R.id.searchBox)!!.text.toString()
        SearchActivity.searchKeyword(activity, SearchKeyword(text))
    }
}

object SearchBoxErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) = Logger.error("SearchActivity", "Search box", error)
}

object TextToStringMapper : Function<CharSequence, String> {
    /**
     * Turns the editable text into a fixed String before it is filtered and sent.
     */
    override fun apply(text: CharSequence) = text.toString()
}

/** Suggestions are asked only for a keyword with more than blanks. */
object KeywordFilter : Predicate<String> {
    /**
     * For example "  " is dropped while "a " passes.
     */
    override fun test(keyword: String) = keyword.isNotBlank()
}

class KeywordTextObserver(private val activity: SearchActivity) : Consumer<String> {
    /**
     * Each keyword that reaches here starts a request, and the presenter drops the one before it.
     */
    override fun accept(keyword: String) = activity.presenter.loadSuggestedKeyword(keyword)
}

object KeywordErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) = Logger.error("SearchActivity", "Keyword", error)
}
