package domain

import java.net.URI
import java.util.Date

/** A game event's banner over a live stream, from the live engagement schedule. */
data class Banner(
    val uri: URI,
    val serviceName: String,
    val capabilities: List<String>,
    val showDate: Date,
    val hideDate: Date,
    val startDate: Date,
    val endDate: Date,
    val title: String,
    val target: BannerTarget
)

/** Where a banner leads: the stream it is shown over, or nowhere. */
sealed class BannerTarget {
    object None : BannerTarget()
    data class Stream(val id: Long, val type: String) : BannerTarget()
}
