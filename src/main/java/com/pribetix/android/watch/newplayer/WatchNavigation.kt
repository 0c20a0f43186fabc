package com.pribetix.android.watch.newplayer

import android.content.Context
import android.content.Intent
import com.pribetix.common.ui.putReferrer

/**
 * Opens a video's watch page. The newer watch screen is not in the build yet: the watch page
 * opened is the v2 one (started by its class name), with the video id it reads.
 */
object WatchNavigation {
    fun openWatchPage(videoId: Long, referrer: String, context: Context) {
        context.startActivity(Intent().setClassName(context, "com.pribetix.android.v2.watch.WatchActivity")
            .putExtra(".EXTRA_VIDEO_ID", videoId.toInt())
            .putReferrer(referrer))
    }
}
