/*
 * Fetches shorts from the server with a Ktor client, reading each body as text and decoding it
 * with one Json instance. feed returns the list under "shorts". execute fetches one short by ID,
 * sends videoType as the "type" query parameter, and builds the player's Video from its id and
 * stream_url.
 */
package usecase

import com.jalsafen.vidioplayer.api.Video
import com.pribetix.android.watch.shorts.ShortItem
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.appendPathSegments
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/** The shorts feed from the server (api/shorts), and a short's video as the player plays it (api/shorts/{id}). */
class GetVideoUseCase(private val client: HttpClient) {
    /**
     * ignoreUnknownKeys lets responses carry fields the private classes don't declare; a missing
     * declared field still fails decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun feed(): List<ShortItem> =
        json.decodeFromString<Feed>(client.get { url { appendPathSegments("api", "shorts") } }.bodyAsText()).shorts

    suspend fun execute(videoId: String, videoType: String): Video {
        val video = json.decodeFromString<Playable>(client.get {
            url { appendPathSegments("api", "shorts", videoId) }
            parameter("type", videoType)
        }.bodyAsText())
        return Video(id = video.id, url = video.streamUrl)
    }

    @Serializable
    private class Feed(val shorts: List<ShortItem>)

    @Serializable
    private class Playable(val id: Long, @kotlinx.serialization.SerialName("stream_url") val streamUrl: String)
}
