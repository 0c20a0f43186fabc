package clicks

import android.view.View
import domain.Transaction

/** Watch now: hands the bought content's page to [onWatchNow]. */
class WatchNowClickListener(private val onWatchNow: (String) -> Unit, private val transaction: Transaction) : View.OnClickListener {
    override fun onClick(view: View) = onWatchNow(transaction.contentUrl)
}
