/*
 * Declares a player contract that reports ad progress and selected media, and requests ads by tag
 * through callbacks.
 */
package com.jalsafen.videoplayer2

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

interface KmkImaPlayer{

    fun getCurrentAdProgress(): VideoProgressUpdate

    fun getSelectedMedia(): SelectedMedia

    fun clear()

    fun setAdInitializer(adsInitializer: AdsManagerInitializer)

    /**
     * onComplete has no default, so every caller must supply it.
     */
    fun requestAds(adsTag: String, onNext: (AdEvent) -> Unit = {},
                   onError: (throwable: Throwable) -> Unit = {},
                   onComplete: () -> Unit)
}
