package com.pribetix.android.watch.newplayer.avod.nextvideo

import com.pribetix.domain.entity.NextEpisode

/** The next-video card as its presenter drives it. */
interface NextVideoContract {
    fun showNextEpisode(nextEpisode: NextEpisode)

    fun showCountdown(current: Int)

    fun hideCountdown()

    fun setDescriptionVisible(isVisible: Boolean)

    fun close()
}
