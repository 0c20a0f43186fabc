/*
 * Drives the search page through an attached SearchPageView. attachView asks for the trending
 * keywords and shows them as hint keywords. Each keyword change then either restores the hints,
 * keeps the results of the keyword just searched, or starts a new suggestion request. search hands
 * the trimmed keyword to the view. The trending request is kept in a CompositeDisposable and the
 * suggestion request in a SerialDisposable, so only the latest keyword's suggestions reach the
 * view. detachView cancels both and drops the view.
 */
package searchpage

import com.pribetix.android.search.SearchKeyword
import com.pribetix.platform.api.SearchSuggestionApi
import com.pribetix.platform.api.TrendingApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import searchmodel.HintKeyword
import shared.util.log.Logger
import tracking.SearchEvent

/**
 * The search page's presenter: the trending keywords as hints, the suggestions for the keyword
 * being typed (the latest keyword wins), and the searches the page then performs.
 */
class SearchPresenter(
    private val suggestionApi: SearchSuggestionApi,
    private val trendingApi: TrendingApi,
) {
    private var view: SearchPageView? = null
    private var referrer = ""
    private val disposables = CompositeDisposable()
    /**
     * Holds at most one suggestion request: set(...) disposes the request it replaces, and
     * set(null) cancels it without starting another.
     */
    private val suggestionRequest = SerialDisposable()
    /**
     * The trimmed text of the last search, so that the same text arriving as a keyword change asks
     * for no suggestions; any other text clears it.
     */
    private var searched: String? = null

    fun attachView(view: SearchPageView) {
        this.view = view
        disposables.add(trendingApi.getTrendingList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> this.view?.showHintKeywords(response.trending.map { HintKeyword(it) }) },
                { Logger.error(TAG, "trending keywords failed", it) }))
    }

    fun setReferrer(referrer: String) {
        this.referrer = referrer
    }

    /**
     * Empty text shows the hints again; the keyword just searched keeps its results shown; other
     * text asks for its suggestions.
     */
    fun onKeywordChanged(text: CharSequence) {
        val keyword = text.toString()
        // Example: after search(" cats "), searched is "cats", so a change to "cats" only cancels
        // a pending suggestion request and the results stay shown.
        if (keyword == searched) {
            suggestionRequest.set(null)
            return
        }
        searched = null
        if (keyword.isBlank()) {
            suggestionRequest.set(null)
            view?.showHintsOnly()
            return
        }
        suggestionRequest.set(suggestionApi.getSuggestionKeyword(keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> view?.showSuggestions(Suggestions(keyword, response.mapToEntity())) },
                { Logger.error(TAG, "suggestions failed", it) }))
    }

    fun search(text: String, source: SearchEvent.Source) {
        // Blank text leaves everything as it was: no search, and searched keeps its earlier value.
        if (text.isBlank()) return
        searched = text.trim()
        suggestionRequest.set(null)
        view?.performSearch(SearchKeyword(text.trim(), source))
    }

    fun onSuggestionClicked(url: String) {
        view?.openUrl(url)
    }

    fun detachView() {
        suggestionRequest.set(null)
        // clear disposes the trending subscriptions but, unlike dispose, leaves the composite
        // usable for a later attachView.
        disposables.clear()
        view = null
    }

    private companion object {
        const val TAG = "SearchPresenter"
    }
}
