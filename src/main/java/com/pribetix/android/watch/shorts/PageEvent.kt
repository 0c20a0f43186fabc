package com.pribetix.android.watch.shorts

/** A page of the shorts feed starting (with the feed's page count) or failing to play. */
sealed class PageEvent {
    abstract val position: Int
    abstract val size: Int

    data class Start(override val position: Int, override val size: Int) : PageEvent()

    data class Failure(override val position: Int, override val size: Int) : PageEvent()
}
