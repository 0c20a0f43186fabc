package com.pribetix.android.home.minisheet

import com.pribetix.android.home.view.MinisheetGamezView
import com.pribetix.platform.api.LiveEngagementApi
import domain.BannerTarget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import shared.util.log.Logger

/** A game event the gamez mini-sheet announces: its live stream (none for a web-only game) or its page. */
data class GamezData(val title: String, val streamId: Long?, val url: String, val startDate: Date, val endDate: Date)

/** What the gamez mini-sheet shows and opens. */
interface GamezView {
    fun showCountDown(countDown: String)

    fun openGamez(url: String)

    fun hide()

    fun showStarted(from: MinisheetGamezView.Origin)

    fun showCheckResult()

    fun openLiveStream(streamId: Long)

    fun showAnnouncement(data: GamezData)

    fun showStartingIn()

    fun showStartedPlural(count: Int)
}

/**
 * The gamez mini-sheet: once a view is attached, loads the live engagement schedule and announces
 * its first game event not dismissed, saying whether games run now (how many), start later
 * (count-down) or have ended; a click opens the event's live stream, or its page for a web-only game.
 */
class GamezPresenter(private val api: LiveEngagementApi, private val now: () -> Date = { Date() }) {
    private var view: GamezView? = null
    private var loading: Disposable? = null
    private val dismissed = mutableSetOf<GamezData>()

    fun attachView(view: GamezView) {
        this.view = view
        load()
    }

    fun detachView() {
        loading?.dispose()
        view = null
    }

    private fun load() {
        loading = api.getSchedule()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ schedule ->
                val list = schedule.mapToListBanner()
                val at = now()
                val events = list.banners.map { banner ->
                    GamezData(banner.title, (banner.target as? BannerTarget.Stream)?.id, list.landingPage.url, banner.startDate, banner.endDate)
                }.filterNot { it in dismissed }
                val shown = events.firstOrNull()
                if (shown == null) {
                    view?.hide()
                    return@subscribe
                }
                view?.showAnnouncement(shown)
                val running = events.count { !it.startDate.after(at) && it.endDate.after(at) }
                when {
                    running > 1 -> view?.showStartedPlural(running)
                    running == 1 -> view?.showStarted(MinisheetGamezView.Origin.HOME)
                    shown.startDate.after(at) -> {
                        view?.showStartingIn()
                        view?.showCountDown(countDown(shown.startDate.time - at.time))
                    }
                    else -> view?.showCheckResult()
                }
            }, { view?.hide() })
    }

    fun updateVisibility(isVisible: Boolean) {
        Logger.log("MinisheetGamez", "visible: $isVisible")
    }

    fun recordTime(date: Date) {
        Logger.log("MinisheetGamez", "viewed at $date")
    }

    fun clickData(data: GamezData) {
        val streamId = data.streamId
        if (streamId != null) view?.openLiveStream(streamId) else view?.openGamez(data.url)
    }

    fun dismissData(data: GamezData) {
        dismissed += data
    }

    private fun countDown(millis: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        return "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
