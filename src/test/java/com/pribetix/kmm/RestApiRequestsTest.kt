/*
 * Runs GetPNSToken and SubscribeLivestreamScheduleWithId against the backend that a SignedInUser
 * brings with it. signedIn replaces the global Dependencies each time with an
 * AuthenticationProvider that returns the given token. Switching to null partway through a test
 * therefore signs the same user out for all later calls.
 */
package com.pribetix.kmm

import com.pribetix.kmm.api.GetPNSToken
import com.pribetix.kmm.api.SubscribeLivestreamScheduleWithId
import com.pribetix.kmm.api.config.AuthenticationProvider
import com.pribetix.kmm.api.jsonapi.Dependencies
import com.pribetix.kmm.api.request.ApiClient
import com.pribetix.platform.backend.SignedInUser
import kotlinx.coroutines.runBlocking
import network.HttpClients
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The push service's token and the live schedule subscriptions through RestAPI, against the stand-in. */
class RestApiRequestsTest {
    private val user = SignedInUser()

    private fun signedIn(token: String?) = Dependencies.instance.set(Dependencies(
        ApiClient(HttpClients.ktor(HttpClients.okHttp { null }, user.api), user.api.address + "/api/"), AuthenticationProvider { token }, null))

    @Test
    fun theUserKeepsOnePushServiceTokenAndNeedsToBeSignedInForIt(): Unit = runBlocking {
        signedIn(user.token)
        val token = GetPNSToken()()

        assertTrue(token.startsWith("pns-"))
        // A second call gives the same token, so the backend keeps one token per user instead of
        // issuing a new one.
        assertEquals(token, GetPNSToken()())
        signedIn(null)
        // Without a token the call throws instead of returning.
        assertThrows(GetPNSToken.NotLoginException::class.java) { runBlocking { GetPNSToken()() } }
    }

    @Test
    fun aScheduleIsSubscribedUntilRemovedAndSignedOutCountsAsNotSubscribed(): Unit = runBlocking {
        signedIn(user.token)
        val schedules = SubscribeLivestreamScheduleWithId()
        schedules.add(7, 3)

        // Read before removal: subscribing to 7, 3 does not extend to 7, 4.
        val afterAdd = listOf(schedules.isSubscribed(7, 3), schedules.isSubscribed(7, 4))
        schedules.remove(7, 3)

        assertEquals(listOf(true, false), afterAdd)
        assertEquals(false, schedules.isSubscribed(7, 3))
        signedIn(null)
        // Signed out, the check returns false instead of throwing, while add throws
        // NotLoginException.
        assertEquals(false, schedules.isSubscribed(7, 3))
        assertThrows(SubscribeLivestreamScheduleWithId.NotLoginException::class.java) { runBlocking { schedules.add(7, 3) } }
    }
}
