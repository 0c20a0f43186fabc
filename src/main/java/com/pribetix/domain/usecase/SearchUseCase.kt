/*
 * Runs a keyword search on the io scheduler and regroups the response into typed sections in a
 * fixed order: films, content groupings, scheduled live channels, live events, users and videos.
 * Sections with no items are dropped. titleOf gives the display title of any result item.
 */
package com.pribetix.domain.usecase

import com.pribetix.platform.api.SearchAPI
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import search.SearchResultItem

/** The older search page's search: a keyword's results by section, in the page's order, empty sections left out. */
class SearchUseCase(private val api: SearchAPI) {

    enum class SectionType { MoviesAndSeries, Collection, LiveChannel, LiveEvent, User, Video }

    data class Section(val type: SectionType, val items: List<SearchResultItem>)

    /**
     * Because of this subscribeOn, the request and the mapping run off the main thread without the
     * caller adding a scheduler; the caller still chooses where to observe.
     */
    fun search(keyword: String): Single<List<Section>> = api.search(keyword)
        .subscribeOn(Schedulers.io())
        .map { result ->
            val lives = result.lives.map { it.mapToSearchResultItem() }
            /**
             * Lives are mapped once, then split by subtype. Example: two scheduled channels and
             * one event stream give a LiveChannel section of two and a LiveEvent section of one.
             * Null contentGroupings count as an empty list.
             */
            listOf(
                Section(SectionType.MoviesAndSeries, result.films.map { it.mapToSearchResultItem() }),
                Section(SectionType.Collection, result.contentGroupings.orEmpty().map { it.mapToSearchResultItem() }),
                Section(SectionType.LiveChannel, lives.filterIsInstance<SearchResultItem.LiveItem.ScheduledLiveItem>()),
                Section(SectionType.LiveEvent, lives.filterIsInstance<SearchResultItem.LiveItem.EventStreamItem>()),
                Section(SectionType.User, result.users.map { it.mapToSearchResultItem() }),
                Section(SectionType.Video, result.videos.map { it.mapToSearchResultItem() }),
            ).filter { it.items.isNotEmpty() }
        }

    companion object {
        /**
         * This when has no else branch, so it compiles only while its branches cover every
         * SearchResultItem subtype.
         */
        fun titleOf(item: SearchResultItem): String = when (item) {
            is SearchResultItem.FilmItem -> item.movieTitle
            is SearchResultItem.VideoItem -> item.title
            is SearchResultItem.UserItem -> item.userName
            is SearchResultItem.ContentGroupingItem -> item.displayName
            is SearchResultItem.LiveItem.EventStreamItem -> item.streamName
            is SearchResultItem.LiveItem.ScheduledLiveItem -> item.streamName
        }
    }
}
