package com.pribetix.android.v3.live

/** The live-stream screen's names: its intent extra, its action, and the deep link it opens. */
object LiveStreamingKeys {
    /** The LiveStreamingItem to show. */
    const val EXTRA_ITEM = ".EXTRA_ITEM"

    @JvmStatic
    fun actionName(): String = "LiveStreamingActivity"

    /** A live stream's page, /live/{id}: group 2 is the id. */
    @JvmStatic
    fun deepLinkPattern(): Regex = Regex("^/(live|livestreamings)/(\\d+)")
}
