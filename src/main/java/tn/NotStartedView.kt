package tn

import gm.CountdownTime

/** The countdown shown until a live stream starts. */
interface NotStartedView {
    fun updateCountdown(countdownValues: CountdownTime.CountdownValues)

    fun showRemainingDays(days: Int)

    fun onCountdownFinished()
}
