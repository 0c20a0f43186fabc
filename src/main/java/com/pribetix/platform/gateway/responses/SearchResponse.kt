/*
 * Converts gateway responses for films, users and live streams into SearchResultItem values. The
 * list-level extensions walk their lists and hand each element to a per-item mapper. The
 * live-stream list mappers first build an id-to-name map from users, so each stream can carry its
 * uploader's name. The per-item mappers turn image strings into URL and start times into dates, so
 * a malformed image, an unparsable start time or a stream whose userId has no matching user makes
 * the whole list mapping throw. A stream becomes an event item only when its streamType is exactly
 * "EventStream"; otherwise it becomes a scheduled item.
 */
package com.pribetix.platform.gateway.responses

import com.pribetix.android.api.model.LiveStreamingResponse
import com.pribetix.android.api.model.UserResponse
import datetime.DateTimeUtils
import java.net.URL
import search.SearchResultItem

public fun LivestreamingListResponse.mapToLiveChannel(): List<SearchResultItem.LiveItem.ScheduledLiveItem> {
  return livestreamings.map { it.mapToLiveChannel() }
}

public fun LivestreamingListResponse.mapToLiveEvent(): List<SearchResultItem.LiveItem.EventStreamItem> {
  // If two users share an id, toMap keeps the last one's name.
  val userNameMap = users.map { it.id to it.name }.toMap()
  return livestreamings.map { livestreamingResponse ->
    val userName =
        userNameMap[livestreamingResponse.userId] ?: throwNotFoundUser(livestreamingResponse.userId)

    livestreamingResponse.mapToLiveEvent(userName)
  }
}

public fun SearchResponse.mapToSearchResult(): List<SearchResultItem.FilmItem> {
  return films.map { it.mapToSearchResult() }
}

/**
 * Returns Nothing, so callers can put it on the right of ?: and the result stays a non-null
 * String; error throws IllegalStateException.
 */
private fun throwNotFoundUser(withId: Int): Nothing =
    error("Cannot find user with id $withId")

public fun LiveStreamingResponse.mapToLiveChannel(): SearchResultItem.LiveItem.ScheduledLiveItem {
  // The call throws if parseZonedDateTime yields null for startTime, and URL throws MalformedURLException for
  // an unparsable image.
  return SearchResultItem.LiveItem.ScheduledLiveItem(
    id = id.toLong(),
    scheduledId = scheduleId,
    streamName = title,
    streamSubtitle = subtitle,
    imageUrl = URL(image),
    beginAt = DateTimeUtils.parseZonedDateTime(startTime)!!.let(DateTimeUtils::toDate),
    isPremium = isPremium
  )
}

public fun Film.mapToSearchResult(): SearchResultItem.FilmItem {
  return SearchResultItem.FilmItem(
    movieId = id,
    movieTitle = title,
    movieImageUrl = URL(image),
    isPremium = isPremier
  )
}

public fun LivestreamingListResponse.mapToSearchResult(): List<SearchResultItem.LiveItem> {
  val userNameMap = users.map { it.id to it.name }.toMap()
  return livestreamings.map {
    // A user must be found even for streams that map to scheduled items, which never use the name.
    val userName = userNameMap[it.userId] ?: throwNotFoundUser(it.userId)
    it.mapToSearchResult(userName)
  }
}

public fun LiveStreamingResponse.mapToLiveEvent(userName: String): SearchResultItem.LiveItem.EventStreamItem {
  return SearchResultItem.LiveItem.EventStreamItem(
    id = id.toLong(),
    streamName = title,
    imageUrl = URL(image),
    uploaderName = userName,
    beginAt = DateTimeUtils.parseZonedDateTime(startTime)!!.let(DateTimeUtils::toDate),
    views = totalPlays,
    isPremium = isPremium,
    scheduleId = scheduleId,
    subtitle = subtitle
  )
}

public fun LiveStreamingResponse.mapToSearchResult(userName: String): SearchResultItem.LiveItem {
  return if (streamType == "EventStream") mapToLiveEvent(userName) else mapToLiveChannel()
}

public fun UserListResponse.mapToSearchResult(): List<SearchResultItem.UserItem> {
  return users.map { it.mapToSearchResult() }
}

public fun UserResponse.mapToSearchResult(): SearchResultItem.UserItem {
  return SearchResultItem.UserItem(
    id = id.toLong(),
    userName = name,
    userNickname = username,
    userImageUrl = URL(avatar)
  )
}

/**
 * With the default, an instance built without films maps to an empty result.
 */
data class SearchResponse (
        val films: List<Film> = emptyList()
)
