package minisheet

import com.pribetix.android.home.view.MinisheetGamesView
import com.pribetix.platform.api.LiveEngagementApi
import domain.BannerTarget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import shared.util.log.Logger

/** A game event the games mini-sheet announces: its live stream (none for a web-only game) or its page. */
data class GamesAnnouncement(val title: String, val streamId: Long?, val url: String, val startDate: Date, val endDate: Date)

/** What the games mini-sheet shows and opens. */
interface MinisheetGamesViewContract {
    fun openUrl(url: String)

    fun showMode(from: MinisheetGamesView.Mode)

    fun showStartingIn()

    fun showStartedCount(count: Int)

    fun showCountDown(countDown: String)

    fun showCheckResults()

    fun hideView()

    fun openLiveStream(streamId: Long)

    fun showAnnouncement(data: GamesAnnouncement)
}

/**
 * The games mini-sheet of the home page: announces the first game event of the live engagement
 * schedule not closed by the user, says whether games run now (how many), start later (count-down)
 * or have ended; a click opens the event's live stream, or its page for a web-only game.
 */
class MinisheetGamesPresenter(private val api: LiveEngagementApi, private val now: () -> Date = { Date() }) {
    private var view: MinisheetGamesViewContract? = null
    private var loading: Disposable? = null
    private val closed = mutableSetOf<GamesAnnouncement>()

    fun attachView(view: MinisheetGamesViewContract) {
        this.view = view
    }

    fun detachView() {
        loading?.dispose()
        view = null
    }

    fun start() {
        loading = api.getSchedule()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ schedule ->
                val list = schedule.mapToListBanner()
                val at = now()
                val announcements = list.banners.map { banner ->
                    GamesAnnouncement(banner.title, (banner.target as? BannerTarget.Stream)?.id, list.landingPage.url, banner.startDate, banner.endDate)
                }.filterNot { it in closed }
                val shown = announcements.firstOrNull()
                if (shown == null) {
                    view?.hideView()
                    return@subscribe
                }
                view?.showAnnouncement(shown)
                val running = announcements.count { !it.startDate.after(at) && it.endDate.after(at) }
                when {
                    running > 1 -> view?.showStartedCount(running)
                    running == 1 -> view?.showMode(MinisheetGamesView.Mode.HOME)
                    shown.startDate.after(at) -> {
                        view?.showStartingIn()
                        view?.showCountDown(countDown(shown.startDate.time - at.time))
                    }
                    else -> view?.showCheckResults()
                }
            }, { view?.hideView() })
    }

    fun onVisibilityChecked(isVisible: Boolean) {
        Logger.log("MinisheetGames", "visible: $isVisible")
    }

    fun onViewed(date: Date) {
        Logger.log("MinisheetGames", "viewed at $date")
    }

    fun onAnnouncementClicked(data: GamesAnnouncement) {
        val streamId = data.streamId
        if (streamId != null) view?.openLiveStream(streamId) else view?.openUrl(data.url)
    }

    fun onCloseClicked(data: GamesAnnouncement) {
        closed += data
    }

    private fun countDown(millis: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        return "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
