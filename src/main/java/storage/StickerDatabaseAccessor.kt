package storage

import com.pribetix.android.watch.livestream.LiveStreamingDetailApi
import com.pribetix.app.api.stickers.GetStickersRequest
import com.pribetix.platform.gateway.responses.StickerResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import json.MoshiProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import network.HttpClients

/** Gives the sticker store. */
class StickerDatabaseAccessor(private val source: StickerSource) {
    fun stickerSource() = source
}

/** The sticker packs fetched from the backend, kept in memory. */
class StickerSource(private val api: LiveStreamingDetailApi, private val client: HttpClient = HttpClients.ktor(HttpClients.okHttp { null })) {
    private val packs = MutableStateFlow<StickerResponse?>(null)

    /**
     * Fetches the packs shown for [content] ("type/id", as livestreamings/7): the common packs and
     * those given to that content; without an id, the common packs.
     */
    suspend fun fetch(content: String) {
        val id = content.substringAfterLast('/').toLongOrNull()
        packs.value = if (id == null) api.getStickers().blockingFirst()
        else MoshiProvider.moshi.adapter(StickerResponse::class.java)
            .fromJson(client.get { GetStickersRequest().apply(this, id, content.substringBeforeLast('/')) }.bodyAsText())
    }

    /** Emits the packs once they are fetched, then completes. */
    fun load(): Flow<StickerResponse> = packs.filterNotNull().take(1)
}
