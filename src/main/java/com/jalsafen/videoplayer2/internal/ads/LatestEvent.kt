/*
 * Groups an ad state, the IMA event type and an ad progress value.
 */
package com.jalsafen.videoplayer2.internal.ads

import com.google.ads.interactivemedia.v3.api.AdEvent

internal data class LatestEvent(
    val state: State,
    val type: AdEvent.AdEventType,
    val adProgress: Float
)
