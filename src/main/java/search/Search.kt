/*
 * These are immutable data types for search results. A section pairs a SectionType with items of
 * the sealed SearchResultItem hierarchy, so a when over an item can cover each case. Live results
 * form their own sealed branch with two shapes.
 */
package search

import java.net.URL
import java.util.Date

/** The keyword searched, the server's correction of it, and the category it was read in. */
data class SearchKeyword(val original: String, val autoCorrected: String, val categoryContext: String)

/** One section of the search results: what kind it is and its items. */
data class SearchResultSection(val sectionType: SectionType, val sectionItems: List<SearchResultItem>) {
    /**
     * There are five section kinds, but nothing here ties a kind to the item subclasses a section
     * holds.
     */
    enum class SectionType { ContentGrouping, MovieSeries, LiveStream, Video, User }
}

/** One search result, by kind. */
sealed class SearchResultItem {
    data class FilmItem(val movieId: Long, val movieTitle: String, val movieImageUrl: URL, val isPremium: Boolean) :
        SearchResultItem()

    data class VideoItem(
        val id: Long,
        val title: String,
        val subtitle: String,
        val imageUrl: URL,
        val duration: Long,
        val isPremium: Boolean
    ) : SearchResultItem()

    data class UserItem(val id: Long, val userName: String, val userNickname: String, val userImageUrl: URL) :
        SearchResultItem()

    /**
     * Unlike the other items, its imageUrl is a plain String, and it carries urlPath and type as
     * strings.
     */
    data class ContentGroupingItem(
        val id: Long,
        val name: String,
        val displayName: String,
        val imageUrl: String,
        val urlPath: String,
        val type: String
    ) : SearchResultItem()

    sealed class LiveItem : SearchResultItem() {
        /**
         * Both of its schedule id and subtitle may be null; views counts the watchers as an Int.
         */
        data class EventStreamItem(
            val id: Long,
            val streamName: String,
            val imageUrl: URL,
            val uploaderName: String,
            val beginAt: Date,
            val views: Int,
            val isPremium: Boolean,
            val scheduleId: Long?,
            val subtitle: String?
        ) : LiveItem()

        /**
         * Shaped like EventStreamItem but without an uploader or view count. Its schedule id is
         * named scheduledId and may be null.
         */
        data class ScheduledLiveItem(
            val id: Long,
            val scheduledId: Long?,
            val streamName: String,
            val streamSubtitle: String?,
            val imageUrl: URL,
            val beginAt: Date,
            val isPremium: Boolean
        ) : LiveItem()
    }
}
