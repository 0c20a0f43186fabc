package storage

import com.pribetix.android.watch.livestream.LiveStreamingDetailApi
import com.pribetix.platform.gateway.responses.StickerResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take

/** Gives the sticker store. */
class StickerDatabaseAccessor(private val source: StickerSource) {
    fun stickerSource() = source
}

/** The sticker packs fetched from the backend, kept in memory. */
class StickerSource(private val api: LiveStreamingDetailApi) {
    private val packs = MutableStateFlow<StickerResponse?>(null)

    /** Fetches the packs shown for [content]; every content gets the common packs. */
    fun fetch(content: String) {
        packs.value = api.getStickers().blockingFirst()
    }

    /** Emits the packs once they are fetched, then completes. */
    fun load(): Flow<StickerResponse> = packs.filterNotNull().take(1)
}
