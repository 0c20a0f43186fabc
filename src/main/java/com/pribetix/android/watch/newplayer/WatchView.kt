package com.pribetix.android.watch.newplayer

import android.content.Context

/** What the watch page's presenter asks of the page: progress, a fragment for the content, errors. */
interface WatchView {
    fun showProgress()

    fun hideProgress()

    fun onPlaybackReady()

    fun showDrmNotSupported(contentId: Long)

    fun attachWatchFragment(
        id: Long,
        watchType: BaseWatchActivity.WatchType,
        isAutoFullscreen: Boolean,
        referrer: String,
        upcomingPopupId: Long?,
        commentReply: BaseWatchActivity.WatchData.Vod.CommentReply?,
    )

    fun showLoadFailed()

    fun getContext(): Context
}

/** What a watch fragment asks of the page that hosts it. */
interface WatchHost {
    /** Plays another content on this page (a related video, the next live stream). */
    fun startWatch(id: Long, watchType: BaseWatchActivity.WatchType, referrer: String)

    fun isAutoPipAllowed(): Boolean
}

/** The watch page's presenter (see [WatchPresenterImpl]). */
interface WatchPresenter
