/*
 * Inflates the successful single purchase layout into an optional parent and binds it like the
 * successful transaction screen. It reuses that screen's CcInfoBinding for the card row and adds a
 * watch list button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The successful single purchase's views (R.layout.activity_success_transaction_single_purchase_info). */
class ActivitySuccessTransactionSinglePurchaseInfoBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val packageTitle: TextView,
    @JvmField val packageDesc: TextView,
    @JvmField val ccInfo: ActivitySuccessTransactionInfoBinding.CcInfoBinding,
    @JvmField val btnWatchNow: Button,
    @JvmField val btnWatchList: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySuccessTransactionSinglePurchaseInfoBinding {
            // The parent supplies layout params only, and the root must be a LinearLayout.
            val root = inflater.inflate(R.layout.activity_success_transaction_single_purchase_info, parent, false) as LinearLayout
            // If attachToParent is true, a null parent throws at the !!.
            if (attachToParent) parent!!.addView(root)
            // The layout must hold a cc_info block with a card_info text inside it, as the other
            // success layout does.
            val cc = root.findViewById<View>(R.id.cc_info)!!
            return ActivitySuccessTransactionSinglePurchaseInfoBinding(root, root.findViewById(R.id.package_title)!!,
                root.findViewById(R.id.package_desc)!!, ActivitySuccessTransactionInfoBinding.CcInfoBinding(cc, cc.findViewById(R.id.card_info)!!),
                root.findViewById(R.id.btn_watch_now)!!, root.findViewById(R.id.btn_watch_list)!!)
        }
    }
}
