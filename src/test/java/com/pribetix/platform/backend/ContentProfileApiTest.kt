/*
 * Reads content profile 101 and its playlists through the JSON:API Retrofit interface as a
 * signed-in user.
 */
package com.pribetix.platform.backend

import com.pribetix.platform.api.ContentProfileJsonApi
import com.pribetix.platform.gateway.jsonapi.ContentProfileResource
import com.pribetix.platform.gateway.jsonapi.PlaylistResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentProfileApiTest {
    private val api = SignedInUser().moshiApi(ContentProfileJsonApi::class.java)

    @Test
    fun aContentProfileAndItsPlaylistsComeFromTheCatalogue() {
        // get() unwraps the document's primary resource, and the !! fails the test if there is
        // none.
        val profile = api.getContentProfile(101).blockingGet().get()!!

        // JSON:API ids are strings, so the expected ids are "101", "1011" and "1012".
        assertEquals(listOf("101", "Monsoon Harbour", true), listOf(profile.id, profile.title, profile.isPremier))
        assertEquals(listOf("1011", "1012"), api.getPlaylist(101).blockingGet().map { it.id })
    }
}
