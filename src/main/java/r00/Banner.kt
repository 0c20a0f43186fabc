package r00

import java.net.URI
import java.util.Date

/** An engagement campaign's banner over a video or a live stream (the v2 engagement schedule). */
data class Banner(
    val uri: URI,
    val serviceName: String,
    val capabilities: List<String>,
    val showTime: Date,
    val hideTime: Date,
    val startTime: Date,
    val endTime: Date,
    val campaignName: String,
    val campaignTitle: String,
    val bannerImageUrl: String?,
    val streamType: String,
    val streamId: Long,
    val waitDuration: Long,
    val entryPoint: String,
    val capsuleName: String,
    val webViewTitle: String,
    val autoExpose: Boolean,
    val engagementType: String,
    val webViewScreenType: WebViewScreenType,
    val darkCapsuleIcon: String,
    val lightCapsuleIcon: String,
    val campaignId: Long?,
    val segments: List<String>
)
