/*
 * Describes a video to play by URL, with an optional secret and ad, built through Builder, where
 * setting a content id marks it for offline watching.
 */
package com.jalsafen.videoplayer2.api

class Video private constructor(
    val contentId: String,
    val url: String,
    val secret: String? = null,
    val ad: Ad? = null,
) {
    /**
     * True only after setOfflineWatch with an id other than the "undefined" sentinel.
     */
    fun shouldWatchOffline() = contentId != UNDEFINE_CONTENT_ID

    class Builder(private val url: String) {
        private var contentId = UNDEFINE_CONTENT_ID
        private var dashSecret: String? = null
        private var ad: Ad? = null

        fun setOfflineWatch(contentId: String) =
            this.apply { this.contentId = contentId }

        fun setDashSecret(secret: String) =
            this.apply { this.dashSecret = secret }

        fun setAd(ad: Ad) = this.apply { this.ad = ad }

        fun build() = Video(contentId, url, dashSecret, ad)
    }

    companion object {
        private const val UNDEFINE_CONTENT_ID = "undefined"
    }
}
