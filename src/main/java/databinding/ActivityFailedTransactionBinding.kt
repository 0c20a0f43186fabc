/*
 * Inflates the failed transaction layout into an optional parent and wraps its nested failed_view
 * in a binding of its own that holds the title and total.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The failed transaction's views (R.layout.activity_failed_transaction). */
class ActivityFailedTransactionBinding private constructor(
    private val rootView: View,
    @JvmField val failedView: FailedViewBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The failed purchase's title and total. */
    class FailedViewBinding(private val rootView: View, @JvmField val failedTitle: TextView, @JvmField val failedTotal: TextView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFailedTransactionBinding {
            // The parent is passed with attach set to false, so the root gets layout params from
            // that parent's type while attaching stays under attachToParent's control.
            val root = inflater.inflate(R.layout.activity_failed_transaction, parent, false)
            // If attachToParent is true and parent is null, the !! throws.
            if (attachToParent) parent!!.addView(root)
            // The title and total are looked up inside failed_view only.
            val failed = root.findViewById<View>(R.id.failed_view)!!
            return ActivityFailedTransactionBinding(root,
                FailedViewBinding(failed, failed.findViewById(R.id.failed_title)!!, failed.findViewById(R.id.failed_total)!!))
        }
    }
}
