package com.pribetix.android.watch.newplayer

import android.content.Context

/** Opens a video's watch page: the newer watch page, with the video as its data. */
object WatchNavigation {
    fun openWatchPage(videoId: Long, referrer: String, context: Context) {
        context.startActivity(BaseWatchActivity.createIntent(context, BaseWatchActivity.WatchData.Vod(videoId, referrer)))
    }
}
