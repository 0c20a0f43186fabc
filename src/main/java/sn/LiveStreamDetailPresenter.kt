package sn

import com.pribetix.android.v2.watch.module.LiveDetailService
import java.util.Date
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import yq.LiveStreamDetail

/**
 * Loads a live stream for the live page's header: its title, the start of its description, its
 * streamer and its viewers; the detail is handed on to [onDetail] (the page plays it or counts down
 * to its start) and a failed load to [onFailed].
 */
class LiveStreamDetailPresenter(
    private val liveDetailService: LiveDetailService,
    private val liveStreamId: Long,
    private val onDetail: (LiveStreamDetail) -> Unit,
    private val onFailed: () -> Unit,
    private val now: () -> Date = { Date() },
) {
    companion object {
        const val SHORT_DESCRIPTION_LENGTH = 80
    }

    private var view: HeaderView? = null
    private var loading: Subscription? = null
    private var detail: LiveStreamDetail? = null

    fun attachView(view: HeaderView) {
        this.view = view
    }

    fun detachView() {
        loading?.unsubscribe()
        view = null
    }

    /** Shows what is known before the load: nothing yet, so the header's info lines are hidden. */
    fun start() {
        view?.hidePrimaryInfo()
        view?.hideSecondaryInfo()
    }

    fun loadDetail() {
        loading?.unsubscribe()
        loading = liveDetailService.getDetail(liveStreamId)
            .map { live ->
                LiveStreamDetail(live.id(), live.title(), live.description(), live.displayName(),
                    live.startTimeMillis.takeIf { it > 0 }?.let(::Date),
                    live.streamUrl(), live.concurrentUser())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loaded ->
                detail = loaded
                show(loaded)
                onDetail(loaded)
            }, { onFailed() })
    }

    /** The whole description, for the "show all" link. */
    fun fullDescription(): String? = detail?.description

    private fun show(detail: LiveStreamDetail) {
        val view = view ?: return
        view.showProgramTitle(detail.title)
        detail.description?.takeIf { it.isNotBlank() }?.let { view.showDescription(it.take(SHORT_DESCRIPTION_LENGTH)) }
        if (detail.streamerName.isNotBlank()) view.showPrimaryInfo(detail.streamerName) else view.hidePrimaryInfo()
        val live = !detail.isNotStarted(now())
        if (detail.viewerCount > 0) view.showViewerCount(detail.viewerCount, live) else view.hideSecondaryInfo()
    }
}
