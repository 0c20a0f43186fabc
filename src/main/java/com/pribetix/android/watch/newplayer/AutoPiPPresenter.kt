package com.pribetix.android.watch.newplayer

/**
 * Auto picture-in-picture of the watch page: the page may enter PiP by itself (leaving the app, or
 * opening an ad) while its content can show in PiP and nothing is cast.
 */
class AutoPiPPresenter {
    private var page: WatchActivityAutoPiP? = null

    fun attach(page: WatchActivityAutoPiP) {
        this.page = page
    }

    fun onResume() {
        page?.updateAutoPiPState()
    }

    fun onPipModeChanged(isPiPAvailable: Boolean) {
        page?.updateAutoPiPState()
    }

    fun onUserLeaveHint() {
        page?.takeIf { it.isAutoPipAllowed() }?.updateAutoPiPState()
    }

    fun onActivityStarted(isAutoPiPTrigger: Boolean, isCastConnected: Boolean) {
        if (isAutoPiPTrigger && !isCastConnected) page?.updateAutoPiPState()
    }
}
