/*
 * Creates a video through Creator, then fetches its watch page through a FluidApi built with Moshi
 * over an OkHttp client given the creator's token. The page must hold a single general-information
 * component with the video's title and description.
 */
package com.pribetix.android.fluid

import com.pribetix.android.creator.Creator
import com.pribetix.android.fluid.watchpage.domain.FluidApi
import com.pribetix.android.fluid.watchpage.domain.FluidComponentResponse
import kotlinx.coroutines.runBlocking
import network.HttpClients
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FluidWatchPageTest {

    @Test
    fun aVideosWatchPageComesFromTheBackend() {
        val creator = Creator()
        val id = creator.createVideo("Surf at dawn")
        val api = HttpClients.moshiRetrofit(HttpClients.okHttp { creator.token }, creator.api).create(FluidApi::class.java)

        // getVideo is a suspend function, so runBlocking waits for it on the test thread.
        val page = runBlocking { api.getVideo(id.toString()) }

        // single() fails the test unless the page has exactly one component.
        val info = page.components.single() as FluidComponentResponse.GeneralInformationComponentResponse
        // Only the title is passed to createVideo, so the description "first cut" comes from
        // Creator's own video data.
        assertEquals(listOf("Surf at dawn", "first cut"), listOf(info.data.title, info.data.description))
    }
}
