package domain

import java.util.Date

/** The content a purchase gives access to: a content profile or a live stream. */
data class PurchasedContent(
    val id: Long,
    val title: String,
    val imageUrl: String?,
    val contentType: Type,
    val publishedAt: Date?
) {
    enum class Type { CONTENT_PROFILE, LIVE_STREAM }
}
