package com.pribetix.platform.gateway.responses

import java.net.URL
import z00.x2_2
import z50.a_2

public fun LivestreamingListResponse.mapToLiveChannel(): List<x2_2.b_2.a_2> {
  return livestreamings.map { it.mapToLiveChannel() }
}

public fun LivestreamingListResponse.mapToLiveEvent(): List<x2_2.b_2.b_3> {
  // If two users share an id, toMap keeps the last name.
  val userNameMap = users.map { it.id to it.name }.toMap()
  // A single livestream whose userId has no matching user fails the whole list with
  // IllegalStateException.
  return livestreamings.map { livestreamingResponse ->
    val userName =
        userNameMap[livestreamingResponse.userId.toLong()] ?: throwNotFoundUser(livestreamingResponse.userId)

    livestreamingResponse.mapToLiveEvent(userName)
  }
}

public fun SearchResponse.mapToSearchResult(): List<x2_2.c_2> {
  return films.map { it.mapToSearchResult() }
}

private fun throwNotFoundUser(withId: Int): Nothing =
    error("Cannot find user with id $withId")

public fun LiveStreamingResponse.mapToLiveChannel(): x2_2.b_2.a_2 {
  // The call throws if a_2.k yields null for startTime, and URL throws MalformedURLException for
  // an unparsable image.
  return x2_2.b_2.a_2(
    id = id,
    scheduleId = scheduleId,
    title = title,
    subtitle = subtitle,
    thumbnailUrl = URL(image),
    startTime = a_2.k(startTime)!!.let(a_2::g),
    premium = isPremium
  )
}

public fun Film.mapToSearchResult(): x2_2.c_2 {
  return x2_2.c_2(
    id = id,
    title = title,
    thumbnailUrl = URL(image),
    premium = isPremier
  )
}

public fun LivestreamingListResponse.mapToSearchResult(): List<x2_2.b_2> {
  val userNameMap = users.map { it.id to it.name }.toMap()
  return livestreamings.map {
    // The user lookup runs before the stream type is checked, so even a channel with an unknown
    // user throws.
    val userName = userNameMap[it.userId.toLong()] ?: throwNotFoundUser(it.userId)
    it.mapToSearchResult(userName)
  }
}

public fun LiveStreamingResponse.mapToLiveEvent(userName: String): x2_2.b_2.b_3 {
  return x2_2.b_2.b_3(
    id = id,
    title = title,
    thumbnailUrl = URL(image),
    hostUsername = userName,
    startTime = a_2.k(startTime)!!.let(a_2::g),
    totalPlays = totalPlays,
    premium = isPremium,
    scheduleId = scheduleId,
    subtitle = subtitle
  )
}

public fun LiveStreamingResponse.mapToSearchResult(userName: String): x2_2.b_2 {
  // Only the exact, case-sensitive "EventStream" becomes a live event. Any other value maps to a
  // channel.
  return if (streamType == "EventStream") mapToLiveEvent(userName) else mapToLiveChannel()
}

public fun UserListResponse.mapToSearchResult(): List<x2_2.e_2> {
  return users.map { it.mapToSearchResult() }
}

public fun UserResponse.mapToSearchResult(): x2_2.e_2 {
  return x2_2.e_2(
    id = id,
    name = name,
    username = username,
    url = URL(avatar)
  )
}

/**
 * When constructed without films, films defaults to an empty list rather than null.
 */
data class SearchResponse (
        val films: List<Film> = emptyList()
)
