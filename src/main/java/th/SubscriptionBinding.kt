package th

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The live stream bottom bar's views (R.layout.livestream_subscription_info), built by hand by its view. */
class SubscriptionBinding(
    private val rootView: ConstraintLayout,
    @JvmField val subsInfo: SubsInfoBinding,
    @JvmField val ticketInfo: TicketInfoBinding,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
