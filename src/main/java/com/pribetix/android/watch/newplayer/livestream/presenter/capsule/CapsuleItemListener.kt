package com.pribetix.android.watch.newplayer.livestream.presenter.capsule

/** A tap on a live capsule: an ended event says so, any other opens its page. */
class CapsuleItemListener(private val container: CapsuleContainerView) {
    fun onCapsuleClicked(item: CapsuleItem<CapsulePresentable>) {
        if (item.data.isEnded()) container.showGamesEnded() else container.openPartnerWebView(item.data.url(), item.data.title())
    }
}
