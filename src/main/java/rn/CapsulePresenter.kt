package rn

import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.CapsuleItem
import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.CapsulePresentable
import com.pribetix.platform.api.EngagementApi
import com.pribetix.platform.gateway.responses.BannerResponseV2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Loads the engagement campaigns on a live stream as the capsules of its page. With autoplay on
 * (the page was opened to play its games), the first capsule loaded opens by itself, once.
 */
class CapsulePresenter(
    private val engagementApi: EngagementApi,
    private val liveStreamId: Long,
    private val now: () -> Date = { Date() },
) {
    private var view: CapsuleView? = null
    private var loading: Disposable? = null
    private var autoplay = false

    /** A campaign as a capsule: its name, its page, and whether it has ended or not yet started. */
    private inner class Campaign(private val campaign: BannerResponseV2) : CapsulePresentable {
        override fun title(): String = campaign.capsuleName.ifBlank { campaign.campaignTitle }

        override fun url(): String = campaign.uri

        override fun isEnded(): Boolean = parse(campaign.endTime)?.before(now()) == true

        override fun isUpcoming(): Boolean = parse(campaign.startTime)?.after(now()) == true
    }

    fun attachView(view: CapsuleView) {
        this.view = view
    }

    fun detachView() {
        loading?.dispose()
        view = null
    }

    /** The first load. */
    fun start() {
        loadCapsules(ArrayList(), false)
    }

    fun setAutoplay(isAutoplayOn: Boolean) {
        autoplay = isAutoplayOn
    }

    /** Replaces [current] with the campaigns loaded; a failed load keeps them. */
    fun loadCapsules(current: ArrayList<CapsuleItem<CapsulePresentable>>, fromRefresh: Boolean) {
        loading?.dispose()
        loading = engagementApi.getScheduleForLiveStream(liveStreamId)
            .map { response ->
                ArrayList(response.bannerSchedule.map { CapsuleItem<CapsulePresentable>(it.campaignId ?: 0, Campaign(it)) })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                view?.updateCapsules(items)
                val first = items.firstOrNull { !it.data.isEnded() }
                if (autoplay && !fromRefresh && first != null) {
                    autoplay = false
                    view?.openPartnerWebView(first.data.url(), first.data.title())
                }
            }, { view?.updateCapsules(current) })
    }

    private fun parse(time: String): Date? =
        runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US).parse(time) }.getOrNull()
}
