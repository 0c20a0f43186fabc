package com.pribetix.android.watch.newplayer

import android.content.Context
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity

/**
 * Opens a video's watch page. The newer watch screen is not in the build yet: the video's link goes
 * to the app's link handler, as the other screens' "open video" does.
 */
object WatchNavigation {
    fun openWatchPage(videoId: Long, referrer: String, context: Context) {
        context.startActivity(VidioUrlHandlerActivity.createIntent(context, "/watch/$videoId", referrer, false))
    }
}
