package com.jalsafen.vidioplayer.internal.iab

import androidx.media3.common.AdViewProvider

/** Measures the viewability of the ads shown in the player's ad view. */
internal interface AdViewabilityRateAssessor {
    fun start()

    fun pause()

    fun resume()

    fun clear()

    fun setAdViewProvider(adViewProvider: AdViewProvider?)
}
