/*
 * Holds the stream endpoint fields that Moshi reads from snake_case JSON keys, and converts them
 * into the domain VideoStreamUrl with a default background playback mode.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json

import drm.HdcpRequirement

import domain.VideoStreamUrl

data class StreamUrlResponse(
  @Json(name = "stream_dash_url")
  val streamDashUrl: String?,
  @Json(name = "stream_hls_url")
  val streamHlsUrl: String?,
  @Json(name = "stream_token_url")
  val streamTokenUrl: String?,
  @Json(name = "custom_data")
  val customData: DrmCustomDataResponse?,
  @Json(name = "mux_reporting")
  val muxReporting: Boolean,
  @Json(name = "background_playback")
  val backgroundPlayback: String?,
  @Json(name = "required_hdcp")
  val requiredHDCP: String,
  @Json(name = "stream_token_dash_url")
  val streamTokenDashUrl: String?,
  @Json(name = "cdn")
  val cdn: String
) {

  /**
   * The URLs, mux flag and cdn pass through unchanged. A null background_playback becomes "pip". A
   * blank required_hdcp such as "" or "  " gives a null HdcpRequirement instead of one built from
   * whitespace.
   */
  fun mapToVideoStreamUrl() = VideoStreamUrl(
    streamDashUrl,
    streamHlsUrl,
    streamTokenUrl,
    customData?.mapToCustomData(),
    muxReporting,
    backgroundPlayback ?: DEFAULT_BACKGROUND_PLAYBACK,
    if (requiredHDCP.isNotBlank()) HdcpRequirement(requiredHDCP) else null,
    streamTokenDashUrl,
    cdn
  )

  companion object {
    private const val DEFAULT_BACKGROUND_PLAYBACK = "pip"
  }
}
