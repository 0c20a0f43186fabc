package com.jalsafen.vidioplayer.internal.ads

import androidx.media3.exoplayer.source.ads.AdsLoader
import com.jalsafen.vidioplayer.api.Video

/** Creates the ads loader for a video's ad config (its VAST url). */
internal fun interface AdsLoaderCreator {
    fun create(adsConfig: Video.Ad): AdsLoader?
}
