/*
 * Holds player settings as one immutable value, with no logic of its own, so callers build it once
 * and use copy to change single fields.
 */
package com.jalsafen.vidioplayer.api

import android.content.Intent
import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManager
import interceptor.PlayerInterceptor

/**
 * Only the first five parameters have no default and must be given. The others default to off,
 * empty, zero, null, or Long.MIN_VALUE for bufferedPositionThreshold.
 */
data class VidioPlayerConfig(
    val playbackPolicy: PlaybackPolicy,
    val frameDropPercentageThreshold: Long,
    val audioUnderrunOccurencesThreshold: Long,
    val vastLoadTimeoutMs: Long,
    val vastMediaLoadTimeoutMs: Long,
    val enablePlaybackLog: Boolean = false,
    val enableDebugAdsObstruction: Boolean = false,
    val bufferedPositionThreshold: Long = Long.MIN_VALUE,
    val maxVideoHeight: Int? = null,
    val enableRetryAsL3: Boolean = false,
    val refreshableErrorPolicies: List<RefreshableErrorManager.RefreshableErrorPolicy> = emptyList(),
    val enableSourceSwitchErrorReload: Boolean = false,
    val adsVolume: Float = 0.0f,
    val enableFallbackDecoder: Boolean = false,
    val downloadNotificationIntent: Intent? = null,
    val playerInterceptors: List<PlayerInterceptor> = emptyList(),
    val preloadPercentageThreshold: Float = 0.0f,
)
