/*
 * Inflates the successful transaction layout into an optional parent and looks up its title,
 * description and watch-now button. The nested cc_info block gets a binding of its own for the
 * card text.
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

/** The successful transaction's views (R.layout.activity_success_transaction_info). */
class ActivitySuccessTransactionInfoBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val packageTitle: TextView,
    @JvmField val packageDesc: TextView,
    @JvmField val ccInfo: CcInfoBinding,
    @JvmField val btnWatchNow: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The paying card's row. */
    class CcInfoBinding(private val rootView: View, @JvmField val cardInfo: TextView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySuccessTransactionInfoBinding {
            // The parent is used only for layout params, and attaching is left to attachToParent.
            val root = inflater.inflate(R.layout.activity_success_transaction_info, parent, false) as LinearLayout
            // If attachToParent is true, parent must not be null, or the !! throws.
            if (attachToParent) parent!!.addView(root)
            // card_info is looked up inside cc_info only; the single purchase binding reuses
            // CcInfoBinding in the same way.
            val cc = root.findViewById<View>(R.id.cc_info)!!
            return ActivitySuccessTransactionInfoBinding(root, root.findViewById(R.id.package_title)!!,
                root.findViewById(R.id.package_desc)!!, CcInfoBinding(cc, cc.findViewById(R.id.card_info)!!),
                root.findViewById(R.id.btn_watch_now)!!)
        }
    }
}
