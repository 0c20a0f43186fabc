package network

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent

/**
 * An empty request body that still names its content type (JSON:API calls that send no
 * document); the one class for the several names the request builders use.
 */
class JsonApiBody(override val contentType: ContentType) : OutgoingContent.NoContent()
