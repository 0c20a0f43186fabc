/*
 * Decodes an engagement banner JSON payload and turns it into the domain Banner. Moshi's generated
 * adapter fills this class from the JSON keys named in each annotation. mapToBanner then parses
 * the four timestamp strings, picks the stream details, resolves the screen type and assembles the
 * Banner.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.internal.bind.util.ISO8601Utils as DateParser
import java.net.URI
import java.text.ParsePosition
import r00.Banner
import r00.WebViewScreenType

/**
 * With Moshi codegen, a non-null property that has no default must be present in the JSON, or
 * decoding fails. Properties with defaults, such as capsuleName or autoExpose, take that default
 * when their key is absent.
 */
@JsonClass(generateAdapter = true)
data class BannerResponseV2(
    @field:Json(name = "engagement_url") val uri: String,
    @field:Json(name = "engagement_show_time") val showTime: String,
    @field:Json(name = "engagement_hide_time") val hideTime: String,
    @field:Json(name = "campaign_name") val campaignName: String,
    @field:Json(name = "campaign_title") val campaignTitle: String,
    @field:Json(name = "engagement_banner_image_url") val bannerImageUrl: String?,
    @field:Json(name = "engagement_capsule_icons") val engagementCapsuleIcon: EngagementCapsuleIcon,
    @field:Json(name = "engagement_wait_duration") val waitDuration: Long,
    @field:Json(name = "streams") val streams: List<StreamResponseV2>,
    @field:Json(name = "engagement_start_time") val startTime: String,
    @field:Json(name = "engagement_end_time") val endTime: String,
    @field:Json(name = "capabilities") val capabilities: List<String>,
    @field:Json(name = "service_name") val serviceName: String,
    @field:Json(name = "entry_point") val entryPoint: String,
    @field:Json(name = "capsule_name") val capsuleName: String = "",
    @field:Json(name = "webview_title") val webViewTitle: String = "",
    @field:Json(name = "auto_expose") val autoExpose: Boolean = false,
    @field:Json(name = "engagement_type") val engagementType: String = "",
    @field:Json(name = "webview_screen_type") val webViewScreenType: String = "",
    @field:Json(name = "campaign_id") val campaignId: Long?,
    @field:Json(name = "segments") val segments: List<String>
) {
    // Any failure here, whether an unparseable timestamp, an empty stream list or a malformed URI,
    // is thrown to the caller rather than producing a partial Banner.
    fun mapToBanner(): Banner {
        // A fresh ParsePosition(0) per call makes each string parse from its start.
        val showTime = DateParser.parse(showTime, ParsePosition(0))
        val hideTime = DateParser.parse(hideTime, ParsePosition(0))
        val startTime = DateParser.parse(startTime, ParsePosition(0))
        val endTime = DateParser.parse(endTime, ParsePosition(0))

        // Only the first stream is used; first() throws NoSuchElementException when streams is
        // empty.
        val streamId = streams.first().id
        val streamType = streams.first().type

        // Unmatched screen types fall back to UNKNOWN
        val webViewEnum = kotlin.runCatching {
            // first throws when nothing matches; runCatching catches that, which produces the
            // fallback.
            WebViewScreenType.values().first { it.value() == webViewScreenType }
        }.getOrDefault(WebViewScreenType.UNKNOWN)

        // URI(uri) throws URISyntaxException on a malformed address, and null capsule icon URLs
        // become empty strings via orEmpty.
        return Banner(
            uri = URI(uri),
            serviceName = serviceName,
            capabilities = capabilities,
            showTime = showTime!!,
            hideTime = hideTime!!,
            startTime = startTime!!,
            endTime = endTime!!,
            campaignName = campaignName,
            campaignTitle = campaignTitle,
            bannerImageUrl = bannerImageUrl,
            streamType = streamType,
            streamId = streamId.toLong(),
            waitDuration = waitDuration,
            entryPoint = entryPoint,
            capsuleName = capsuleName,
            webViewTitle = webViewTitle,
            autoExpose = autoExpose,
            engagementType = engagementType,
            webViewScreenType = webViewEnum,
            darkCapsuleIcon = engagementCapsuleIcon.darkIconUrl.orEmpty(),
            lightCapsuleIcon = engagementCapsuleIcon.lightIconUrl.orEmpty(),
            campaignId = campaignId,
            segments = segments
        )
    }
}
