/*
 * Callbacks the capsule presenter uses to replace the strip's capsules or open a campaign page,
 * plus strip events such as refresh, load more and close.
 */
package rn

import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.CapsuleItem
import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.CapsulePresentable

/** The live page's capsule strip, as its presenter drives it. */
interface CapsuleView {
    fun updateCapsules(items: ArrayList<CapsuleItem<CapsulePresentable>>)

    fun showGamesEnded()

    fun openPartnerWebView(url: String, title: String)

    fun openFeedback(playUUID: String)

    fun onItemsEmpty()

    fun onRefresh()

    fun onLoadMore()

    fun onClose()
}
