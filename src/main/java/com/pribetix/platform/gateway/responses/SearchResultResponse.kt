/*
 * Describes the search endpoint's JSON body as Moshi-mapped data classes and turns it into a list
 * of SearchResultSection. Each result kind implements SearchResultItemList, so one shared list
 * extension can map any of them item by item. mapToSearchResultSection then groups the mapped
 * items into five sections in a fixed order. The URL parsing in most mappings can throw
 * MalformedURLException, which aborts the whole mapping.
 */
package com.pribetix.platform.gateway.responses

import java.net.MalformedURLException
import search.SearchKeyword
import search.SearchResultItem
import search.SearchResultSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import datetime.DateTimeUtils
import java.net.URL

/**
 * Moshi reads this class with SearchResultResponseJsonAdapter because of generateAdapter = true.
 * contentGroupings becomes an empty list only when its key is absent, and an explicit JSON null
 * stays null.
 */
@JsonClass(generateAdapter = true)
data class SearchResultResponse(

    @field:Json(name = "keywords")
    val keyword: Keyword,

    @field:Json(name = "films")
    val films: List<Film>,

    @field:Json(name = "lives")
    val lives: List<Live>,

    @field:Json(name = "users")
    val users: List<User>,

    @field:Json(name = "videos")
    val videos: List<Video>,

    @field:Json(name = "adv_filter")
    val filteredBy: FilterResponse,

    @field:Json(name = "content_groupings")
    val contentGroupings: List<ContentGrouping>? = listOf()
) {

    @JsonClass(generateAdapter = true)
    data class Keyword(
        @field:Json(name = "original")
        val original: String? = "",
        @field:Json(name = "autocorrected")
        val autoCorrected: String? = "",
        @field:Json(name = "category_context")
        val categoryContext: String? = ""
    ) {
        /**
         * orEmpty maps any null field to an empty string, so SearchKeyword always gets three
         * non-null strings.
         */
        fun mapToKeyword(): SearchKeyword {
            return SearchKeyword(
                original = original.orEmpty(),
                autoCorrected = autoCorrected.orEmpty(),
                categoryContext = categoryContext.orEmpty()
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class Film(
        @field:Json(name = "id")
        val id: Long,
        @field:Json(name = "image_portrait_url")
        val imagePortraitUrl: String,
        @field:Json(name = "is_premium")
        val isPremium: Boolean,
        @field:Json(name = "title")
        val title: String
    ) : SearchResultItemList {
        /**
         * URL(imagePortraitUrl) throws MalformedURLException when the string has no known
         * protocol, for example a bare path such as "/img/a.jpg". The exception passes up through
         * the list mapping.
         */
        override fun mapToSearchResultItem(): SearchResultItem.FilmItem {
            return SearchResultItem.FilmItem(
                movieId = id,
                movieTitle = title,
                movieImageUrl = URL(imagePortraitUrl),
                isPremium = isPremium
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class Uploader(
        @field:Json(name = "id")
        val id: Int,
        @field:Json(name = "username")
        val username: String
    )

    @JsonClass(generateAdapter = true)
    data class Live(
        @field:Json(name = "id")
        val id: Long,
        @field:Json(name = "title")
        val title: String,
        @field:Json(name = "start_time")
        val startTime: String,
        @field:Json(name = "end_time")
        val endTime: String,
        @field:Json(name = "app_image_url")
        val appImageUrl: String,
        @field:Json(name = "stream_type")
        val streamType: String,
        @field:Json(name = "total_plays")
        val totalPlays: Int,
        @field:Json(name = "user")
        val user: Uploader,
        @field:Json(name = "is_premium")
        val isPremium: Boolean,
        @field:Json(name = "schedule_id")
        val scheduleId: Long?,
        @field:Json(name = "subtitle")
        val subtitle: String?
    ) : SearchResultItemList {
        override fun mapToSearchResultItem(): SearchResultItem.LiveItem {
            // The match is exact and case-sensitive. Only streamType "EventStream" yields an
            // EventStreamItem, and "eventstream", an empty string or any other value falls through
            // to ScheduledLiveItem.
            val mappedLive = if (streamType == EVENT_STREAM_TYPE) {
                // This branch also carries the uploader's username and the play count, which the
                // scheduled branch leaves out.
                SearchResultItem.LiveItem.EventStreamItem(
                    id = id,
                    streamName = title,
                    imageUrl = URL(appImageUrl),
                    uploaderName = user.username,
                    beginAt = DateTimeUtils.parseZonedDateTime(startTime)!!.let { DateTimeUtils.toDate(it) },
                    views = totalPlays,
                    isPremium = isPremium,
                    scheduleId = scheduleId,
                    subtitle = subtitle
                )
            } else {
                // Both branches parse startTime the same way. If parseZonedDateTime returns null,
                // the !! throws NullPointerException, so the whole mapping fails instead of
                // skipping this item.
                SearchResultItem.LiveItem.ScheduledLiveItem(
                    id = id,
                    scheduledId = scheduleId,
                    streamName = title,
                    streamSubtitle = subtitle,
                    imageUrl = URL(appImageUrl),
                    beginAt = DateTimeUtils.parseZonedDateTime(startTime)!!.let { DateTimeUtils.toDate(it) },
                    isPremium = isPremium
                )
            }
            return mappedLive
        }

        companion object {
            /**
             * Compared with streamType in mapToSearchResultItem to pick the item subtype.
             */
            private const val EVENT_STREAM_TYPE = "EventStream"
        }
    }

    @JsonClass(generateAdapter = true)
    data class Video(
        @field:Json(name = "duration")
        val duration: Long,
        @field:Json(name = "id")
        val id: Long,
        @field:Json(name = "image_url_medium")
        val imageUrlMedium: String,
        @field:Json(name = "is_premium")
        val isPremium: Boolean,
        @field:Json(name = "publish_date")
        val publishDate: String,
        @field:Json(name = "title")
        val title: String,
        @field:Json(name = "total_view_count")
        val totalViewCount: Int,
        @field:Json(name = "user_id")
        val userId: Int,
        @field:Json(name = "username")
        val username: String?,
        @field:Json(name = "original_title")
        val originalTitle: String,
        @field:Json(name = "subtitle")
        val subtitle: String
    ) : SearchResultItemList {
        /**
         * The item title comes from originalTitle rather than title, and the image comes from
         * imageUrlMedium.
         */
        override fun mapToSearchResultItem(): SearchResultItem.VideoItem {
            return SearchResultItem.VideoItem(
                id = id,
                title = originalTitle,
                subtitle = subtitle,
                imageUrl = URL(imageUrlMedium),
                duration = duration,
                isPremium = isPremium
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class User(
        @field:Json(name = "id")
        val id: Long,
        @field:Json(name = "name")
        val name: String,
        @field:Json(name = "username")
        val username: String,
        @field:Json(name = "woi_avatar_url")
        val avatarUrl: String
    ) : SearchResultItemList {
        /**
         * name becomes userName and username becomes userNickname. avatarUrl is parsed into a URL
         * and can throw like the other mappings.
         */
        override fun mapToSearchResultItem(): SearchResultItem.UserItem {
            return SearchResultItem.UserItem(
                id = id,
                userName = name,
                userNickname = username,
                userImageUrl = URL(avatarUrl)
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class ContentGrouping(
        @field:Json(name = "id")
        val id: Long,
        @field:Json(name = "name")
        val name: String? = "",
        @field:Json(name = "display_name")
        val displayName: String? = "",
        @field:Json(name = "image_url")
        val imageUrl: String,
        @field:Json(name = "url_path")
        val urlPath: String,
        @field:Json(name = "type")
        val type: String? = ""
    ) : SearchResultItemList {
        /**
         * Unlike the other mappings, imageUrl is passed on as a plain string, so no URL parsing
         * happens here. The three nullable strings are flattened with orEmpty.
         */
        override fun mapToSearchResultItem(): SearchResultItem {
            return SearchResultItem.ContentGroupingItem(
                id = id,
                name = name.orEmpty(),
                displayName = displayName.orEmpty(),
                imageUrl = imageUrl,
                urlPath = urlPath,
                type = type.orEmpty()
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class FilterResponse(@field:Json(name = "duration")
                              val duration: String,
        @field:Json(name = "order")
        val order: String)

    /**
     * Always returns exactly five sections in this order: ContentGrouping, MovieSeries,
     * LiveStream, Video, User. A section is kept even when it is empty, and a null
     * contentGroupings list becomes an empty section through ?. and orEmpty. For example, a
     * response with two films and nothing else yields five sections with item counts 0, 2, 0, 0,
     * 0.
     */
    fun mapToSearchResultSection(): List<SearchResultSection> {
        return listOf(
            SearchResultSection(
                sectionType = SearchResultSection.SectionType.ContentGrouping,
                sectionItems = contentGroupings?.mapToSearchResultItem().orEmpty()
            ),
            SearchResultSection(
                sectionType = SearchResultSection.SectionType.MovieSeries,
                sectionItems = films.mapToSearchResultItem()
            ),
            SearchResultSection(
                sectionType = SearchResultSection.SectionType.LiveStream,
                sectionItems = lives.mapToSearchResultItem()
            ),
            SearchResultSection(
                sectionType = SearchResultSection.SectionType.Video,
                sectionItems = videos.mapToSearchResultItem()
            ),
            SearchResultSection(
                sectionType = SearchResultSection.SectionType.User,
                sectionItems = users.mapToSearchResultItem()
            )
        )
    }
}

@Throws(MalformedURLException::class)
internal fun List<SearchResultItemList>.mapToSearchResultItem(): List<SearchResultItem> = map {
    it.mapToSearchResultItem()
}
