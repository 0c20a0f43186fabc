/*
 * Subscribes to, unsubscribes from and checks one schedule of a livestream through a single REST
 * path built from both ids. add sends POST, remove sends DELETE and isSubscribed sends GET, then
 * decodes the status body; each request authenticates as the user. add and remove rethrow RestAPI
 * login failures as this class's own NotLoginException, while isSubscribed reports them as false.
 */
package com.pribetix.kmm.api

import com.pribetix.kmm.api.jsonapi.RestAPI
import com.pribetix.kmm.api.jsonapi.UserAuthentication
import com.pribetix.kmm.api.jsonapi.awaitBody
import com.pribetix.kmm.api.jsonapi.awaitCompletion
import network.ApiPath
import com.pribetix.kmm.api.request.exception.HttpResponseException
import io.ktor.http.HttpStatusCode
import jsonconfig.defaultJson

class SubscribeLivestreamScheduleWithId {

  object NotLoginException : Exception()

  /**
   * For ids 5 and 7, the ApiPath segments for "livestreamings" are followed by "5", "schedules",
   * "7", "subscribe".
   */
  private fun buildPath(livestreamId: Int, scheduleId: Int) =
    ApiPath("livestreamings").segments() +
        listOf(
          livestreamId.toString(),
          "schedules",
          scheduleId.toString(),
          "subscribe"
        )

  suspend fun add(livestreamId: Int, scheduleId: Int) {
    try {
      RestAPI
        .newRequest()
        .path(buildPath(livestreamId, scheduleId))
        .authenticate(UserAuthentication)
        .post()
        .awaitCompletion()
    } catch (e: RestAPI.NotLoginException) {
      // Callers of add and remove catch this class's type, not RestAPI's.
      throw NotLoginException
    }
  }

  suspend fun remove(livestreamId: Int, scheduleId: Int) {
    try {
      RestAPI
        .newRequest()
        .path(buildPath(livestreamId, scheduleId))
        .authenticate(UserAuthentication)
        .delete()
        .awaitCompletion()
    } catch (e: RestAPI.NotLoginException) {
      throw NotLoginException
    }
  }

  suspend fun isSubscribed(
    livestreamId: Int,
    scheduleId: Int
  ): Boolean {
    return kotlin
      .runCatching {
        val res = RestAPI
          .newRequest()
          .path(buildPath(livestreamId, scheduleId))
          .authenticate(UserAuthentication)
          .get()
          .awaitBody()
        // Only the isSubscribed flag of the decoded body is returned.
        defaultJson.decodeFromString(
          deserializer = LivestreamScheduleStatusResponse.serializer(),
          string = res
        ).isSubscribed
      }
      .getOrElse { e ->
        // Not being logged in, or the one expected HTTP status, counts as not subscribed.
        when (e) {
          is HttpResponseException -> {
            // A 404 reply yields false, and any other HTTP error status propagates.
            if (e.statusCode == HttpStatusCode.NotFound.value) {
              false
            } else {
              throw e
            }
          }
          is RestAPI.NotLoginException -> false
          else -> throw e
        }
      }
  }
}
