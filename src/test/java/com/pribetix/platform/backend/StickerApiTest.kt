/*
 * Compares the sticker packs every content gets, read through LiveStreamingDetailApi, with the
 * packs for one live stream, read with GetStickersRequest on a Ktor client.
 */
package com.pribetix.platform.backend

import com.pribetix.android.watch.livestream.LiveStreamingDetailApi
import com.pribetix.app.api.stickers.GetStickersRequest
import com.pribetix.platform.gateway.responses.StickerResponse
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import network.HttpClients
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StickerApiTest {
    private val user = SignedInUser()

    @Test
    fun everyContentGetsTheCommonPacksAndALiveStreamAlsoItsOwn() = runBlocking {
        val common = user.moshiApi(LiveStreamingDetailApi::class.java).getStickers().blockingFirst()
        // 7 and livestreamings identify the live stream. The raw body is parsed further down with
        // the shared Moshi instance.
        val live = HttpClients.ktor(user.okHttp, user.api).get { GetStickersRequest().apply(this, 7, "livestreamings") }.bodyAsText()

        assertEquals(listOf("Classic"), common.stickerPacks.map { it.name })
        // The common set is one pack holding three stickers, with their keywords in this order.
        assertEquals(listOf("hello", "laugh", "clap"), common.stickerPacks.single().stickerItems.map { it.keyword })
        val packs = json.MoshiProvider.moshi.adapter(StickerResponse::class.java).fromJson(live)!!.stickerPacks
        // The live stream's answer keeps the common pack first and adds its own pack after it.
        assertEquals(listOf("Classic", "Match Day"), packs.map { it.name })
    }
}
