package util

import content.Content.ContentType

/** The names the app sends for a kind of content (the same as the catalogue's content types). */
object ContentTypeNames {
    fun of(type: ContentType?): String = when (type) {
        ContentType.VIDEO -> "video"
        ContentType.LIVE_STREAMING -> "livestreaming"
        null -> ""
    }
}
