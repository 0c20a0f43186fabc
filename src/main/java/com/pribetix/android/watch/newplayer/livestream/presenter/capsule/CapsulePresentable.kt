package com.pribetix.android.watch.newplayer.livestream.presenter.capsule

/** What a capsule of the live page shows and opens: its name and its page. */
interface CapsulePresentable {
    fun title(): String

    fun url(): String

    /** Whether its event has ended. */
    fun isEnded(): Boolean

    /** Whether its event has not yet started. */
    fun isUpcoming(): Boolean
}
