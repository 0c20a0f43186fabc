package tn

import gm.CountdownTime
import java.util.Date
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import yq.LiveStreamDetail

/**
 * Counts down to a live stream's start: a day or more away shows the days left, less than a day
 * ticks every second; at the start the view is told it has finished.
 */
class NotStartedPresenter(private val now: () -> Date = { Date() }) {
    private var view: NotStartedView? = null
    private var ticking: Subscription? = null

    fun attachView(view: NotStartedView) {
        this.view = view
    }

    fun detachView() {
        ticking?.unsubscribe()
        view = null
    }

    fun bindDetail(detail: LiveStreamDetail) {
        val start = detail.startTime ?: return
        ticking?.unsubscribe()
        val left = CountdownTime.until(start, now())
        if (left.days() >= 1) {
            view?.showRemainingDays(left.days().toInt())
            return
        }
        view?.updateCountdown(left)
        ticking = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe({
            val values = CountdownTime.until(start, now())
            if (start.after(now())) {
                view?.updateCountdown(values)
            } else {
                ticking?.unsubscribe()
                view?.onCountdownFinished()
            }
        }, { })
    }
}
