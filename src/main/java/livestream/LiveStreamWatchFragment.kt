package livestream

import com.pribetix.android.v2.watch.module.LiveDetailService
import com.pribetix.android.watch.newplayer.WatchFragment
import com.pribetix.android.watch.newplayer.livestream.LiveStreamLifecycleObserver
import javax.inject.Inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/** The watch page of a live stream: its title over the player, which plays the live stream. */
class LiveStreamWatchFragment : WatchFragment() {

    @Inject lateinit var liveDetailService: LiveDetailService

    private var loading: Subscription? = null

    override fun load() {
        LiveStreamLifecycleObserver.setLifecycle(viewLifecycleOwner.lifecycle)
        loading = liveDetailService.getDetail(contentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ live -> show(live.title(), live.streamUrl()) }, { showLoadFailed() })
    }

    override fun onDestroyView() {
        loading?.unsubscribe()
        super.onDestroyView()
    }
}
