/*
 * Adapts MinisheetGamesPresenter for the gamez mini-sheet. attachView wraps a GamezView in a
 * MinisheetGamesViewContract that forwards each call to the matching view method, then starts the
 * games presenter. The remaining methods pass visibility, viewed time, announcement clicks and
 * dismissals straight through. The clock is handed on unchanged, so a caller can supply a fixed
 * now.
 */
package com.pribetix.android.home.minisheet

import com.pribetix.android.home.view.MinisheetGamesView
import com.pribetix.android.home.view.MinisheetGamezView
import com.pribetix.platform.api.LiveEngagementApi
import java.util.Date
import minisheet.GamesAnnouncement
import minisheet.MinisheetGamesPresenter
import minisheet.MinisheetGamesViewContract

/** A game event the gamez mini-sheet announces: the games mini-sheet's announcement. */
typealias GamezData = GamesAnnouncement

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
 * The gamez mini-sheet: the games mini-sheet's presenter under the names the gamez view calls;
 * it loads the schedule once a view is attached.
 */
class GamezPresenter(api: LiveEngagementApi, now: () -> Date = { Date() }) {
    // All mini-sheet state lives here; this class only renames calls in both directions.
    private val games = MinisheetGamesPresenter(api, now)

    fun attachView(view: GamezView) {
        games.attachView(object : MinisheetGamesViewContract {
            override fun openUrl(url: String) = view.openGamez(url)

            // Maps the mode by enum name. MinisheetGamezView.Origin needs a constant for every
            // MinisheetGamesView.Mode name, or valueOf throws IllegalArgumentException.
            override fun showMode(from: MinisheetGamesView.Mode) = view.showStarted(MinisheetGamezView.Origin.valueOf(from.name))

            override fun showStartingIn() = view.showStartingIn()

            override fun showStartedCount(count: Int) = view.showStartedPlural(count)

            override fun showCountDown(countDown: String) = view.showCountDown(countDown)

            override fun showCheckResults() = view.showCheckResult()

            override fun hideView() = view.hide()

            override fun openLiveStream(streamId: Long) = view.openLiveStream(streamId)

            override fun showAnnouncement(data: GamesAnnouncement) = view.showAnnouncement(data)
        })
        // Called after attachView so the games presenter already has a view to report to; each
        // attachView starts it again.
        games.start()
    }

    fun detachView() = games.detachView()

    fun updateVisibility(isVisible: Boolean) = games.onVisibilityChecked(isVisible)

    fun recordTime(date: Date) = games.onViewed(date)

    fun clickData(data: GamezData) = games.onAnnouncementClicked(data)

    fun dismissData(data: GamezData) = games.onCloseClicked(data)
}
