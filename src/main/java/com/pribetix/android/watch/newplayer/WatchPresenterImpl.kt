package com.pribetix.android.watch.newplayer

import com.pribetix.android.watch.newplayer.BaseWatchActivity.WatchData
import com.pribetix.android.watch.newplayer.BaseWatchActivity.WatchType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Binds the watch page to one WatchData: asks the server whether the content is DRM-protected,
 * and shows the DRM notice on a device that can't play it; otherwise attaches the fragment of the
 * content's type (a video or an offline video plays in the VOD fragment, a live stream or its
 * schedule in the live fragment).
 */
class WatchPresenterImpl(
    private val api: ContentApi,
    private val isDrmSupported: () -> Boolean,
) : WatchPresenter {

    /** The content as the presenter reads it: whether it needs DRM. */
    interface ContentApi {
        @GET("/api/videos/{id}")
        fun video(@Path("id") id: Long): Observable<Content>

        @GET("/api/livestreamings/{id}")
        fun liveStream(@Path("id") id: Long): Observable<LiveStreams>
    }

    class Content(@com.google.gson.annotations.SerializedName("is_drm") val isDrm: Boolean = false)

    class LiveStreams(@com.google.gson.annotations.SerializedName("livestreamings") val liveStreams: List<Content> = emptyList())

    private var view: WatchView? = null
    private var load: Disposable? = null

    /** Whether the page shows in a picture-in-picture window. */
    var isInPictureInPicture = false
        private set

    fun attachView(view: WatchView, data: WatchData) {
        this.view = view
        if (data is WatchData.Offline) {
            // an offline video plays from the device: nothing to ask the server
            view.attachWatchFragment(data.id, WatchType.OFFLINE, false, data.referer, null, null)
            return
        }
        val isLive = data is WatchData.LiveStream || data is WatchData.LiveStreamSchedule
        view.showProgress()
        val drm = if (isLive) api.liveStream(data.id).map { it.liveStreams.first().isDrm } else api.video(data.id).map { it.isDrm }
        load = drm.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isDrm ->
                val page = this.view ?: return@subscribe
                page.hideProgress()
                if (isDrm && !isDrmSupported()) {
                    page.showDrmNotSupported(data.id)
                } else {
                    page.attachWatchFragment(data.id, if (isLive) WatchType.LIVESTREAM else WatchType.VOD, data.isAutoFullscreen,
                        data.referer, (data as? WatchData.LiveStreamSchedule)?.scheduleId, (data as? WatchData.Vod)?.commentReply)
                }
            }, {
                val page = this.view ?: return@subscribe
                page.hideProgress()
                page.showLoadFailed()
            })
    }

    fun detachView() {
        load?.dispose()
        load = null
        view = null
    }

    /** The fragment's player stops with the fragment's own lifecycle: nothing to stop here. */
    fun onViewStopped() = Unit

    fun onPipModeChanged(isInPictureInPictureMode: Boolean) {
        isInPictureInPicture = isInPictureInPictureMode
    }
}
