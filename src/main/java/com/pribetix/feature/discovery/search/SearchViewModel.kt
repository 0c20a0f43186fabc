/*
 * Turns keywords into search screen states held in LiveData. search runs the request on the io
 * scheduler and publishes on the main thread. The response's non-empty sections become a
 * SearchIndex, together with id lists for each kind of item. Any error is logged and published as
 * UnderMaintenance. Only the latest request stays subscribed, and it is disposed when the view
 * model is cleared.
 */
package com.pribetix.feature.discovery.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pribetix.domain.entity.search.SearchIndex
import com.pribetix.domain.entity.search.SearchSectionV2
import com.pribetix.feature.discovery.search.ui.UIState
import com.pribetix.platform.api.SearchAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import search.SearchResultItem
import search.SearchResultSection
import shared.util.log.Logger

/**
 * The search screen's state: nothing searched yet, a keyword's results as a search index (the
 * sections that found something and the ids found), nothing found, or the search service failing
 * (under maintenance). A newer keyword replaces the search still running.
 */
class SearchViewModel(private val searchApi: SearchAPI) : ViewModel() {
    /**
     * Starting at Init gives an observer a state as soon as it subscribes.
     */
    private val state = MutableLiveData<UIState>(UIState.Init)
    /**
     * Setting a new disposable disposes the previous one, so a slower earlier search cannot
     * overwrite the state of a newer one.
     */
    private val request = SerialDisposable()

    fun uiState(): LiveData<UIState> = state

    fun search(keyword: String) {
        // A blank keyword starts no request and leaves the current state as it is.
        if (keyword.isBlank()) return
        request.set(searchApi.search(keyword.trim())
            .map { response -> response.keyword.autoCorrected to response.mapToSearchResultSection() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (corrected, sections) -> state.value = stateOf(keyword.trim(), corrected, sections) }, {
                Logger.error("SearchViewModel", "search failed", it)
                state.value = UIState.UnderMaintenance
            }))
    }

    /**
     * Example: a Video section with two items and an empty User section give one SearchSectionV2
     * named Video with two items. The Meta then holds those two video ids, and every other id list
     * is empty.
     */
    private fun stateOf(keyword: String, corrected: String?, sections: List<SearchResultSection>): UIState {
        val found = sections.filter { it.sectionItems.isNotEmpty() }
        if (found.isEmpty()) return UIState.Empty
        val items = found.flatMap { it.sectionItems }
        val index = SearchIndex(null, corrected?.takeIf { it.isNotEmpty() },
            found.map { section -> SearchSectionV2(section.sectionType.name, section.sectionItems.mapNotNull(::itemOf)) },
            SearchIndex.Meta(emptyList(), items.filterIsInstance<SearchResultItem.ContentGroupingItem>().map { it.id },
                items.filterIsInstance<SearchResultItem.FilmItem>().map { it.movieId }, items.mapNotNull(::liveId),
                items.filterIsInstance<SearchResultItem.VideoItem>().map { it.id },
                items.filterIsInstance<SearchResultItem.UserItem>().map { it.id }))
        return UIState.SearchResult(keyword, null, index)
    }

    private fun liveId(item: SearchResultItem) = when (item) {
        is SearchResultItem.LiveItem.EventStreamItem -> item.id
        is SearchResultItem.LiveItem.ScheduledLiveItem -> item.id
        else -> null
    }

    /**
     * Subtypes not listed here map to null and are dropped by mapNotNull.
     */
    private fun itemOf(item: SearchResultItem) = when (item) {
        is SearchResultItem.FilmItem -> SearchSectionV2.Item(item.movieId, item.movieTitle)
        is SearchResultItem.VideoItem -> SearchSectionV2.Item(item.id, item.title)
        is SearchResultItem.UserItem -> SearchSectionV2.Item(item.id, item.userName)
        is SearchResultItem.ContentGroupingItem -> SearchSectionV2.Item(item.id, item.displayName)
        is SearchResultItem.LiveItem.EventStreamItem -> SearchSectionV2.Item(item.id, item.streamName)
        is SearchResultItem.LiveItem.ScheduledLiveItem -> SearchSectionV2.Item(item.id, item.streamName)
        else -> null
    }

    /**
     * Disposing the running request keeps its callbacks from setting state after the view model is
     * cleared.
     */
    override fun onCleared() {
        request.dispose()
    }
}
