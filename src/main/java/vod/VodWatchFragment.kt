package vod

import com.pribetix.android.api.VideoApi
import com.pribetix.android.watch.newplayer.WatchFragment
import javax.inject.Inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/** The watch page of a video: its title over the player, which plays the video's first clip. */
class VodWatchFragment : WatchFragment() {

    @Inject lateinit var videoApi: VideoApi

    private var loading: Subscription? = null

    override fun load() {
        loading = videoApi.getWatchVideoById(contentId.toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ watched -> show(watched.videos.first().title, watched.clips.first().mediaUri) }, { showLoadFailed() })
    }

    override fun onDestroyView() {
        loading?.unsubscribe()
        super.onDestroyView()
    }
}
