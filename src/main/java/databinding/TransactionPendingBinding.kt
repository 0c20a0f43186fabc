/*
 * Merges the pending-transaction layout into parent and keeps references to its status, amount and
 * bank-account views. A caller can then fill them without searching the tree again. Because the
 * layout is merged, parent is the binding's root and the target of every lookup.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R
import com.pribetix.android.transaction.info.CopyAccountNumberView

/** The pending transaction's views (R.layout.transaction_pending, a merge into its parent). */
class TransactionPendingBinding private constructor(
    private val rootView: View,
    @JvmField val statusTitle: TextView,
    @JvmField val statusDescription: TextView,
    @JvmField val title: TextView,
    @JvmField val amount: TextView,
    @JvmField val divider: View,
    @JvmField val accountSection: View,
    @JvmField val bankLogo: ImageView,
    @JvmField val bankName: TextView,
    @JvmField val copyAccountNumber: CopyAccountNumberView,
    @JvmField val copyButton: View,
) : ViewBinding {
    /**
     * Returns the parent passed to inflate, since the merge creates no root of its own.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TransactionPendingBinding {
            // Attaching on inflate adds the layout's children to parent directly.
            inflater.inflate(R.layout.transaction_pending, parent)
            // All ten lookups run on parent. If any id is absent, !! throws a NullPointerException
            // before a binding exists.
            return TransactionPendingBinding(parent, parent.findViewById(R.id.status_title)!!,
                parent.findViewById(R.id.status_description)!!, parent.findViewById(R.id.title)!!,
                parent.findViewById(R.id.amount)!!, parent.findViewById(R.id.divider)!!,
                parent.findViewById(R.id.account_section)!!, parent.findViewById(R.id.bank_logo)!!,
                parent.findViewById(R.id.bank_name)!!, parent.findViewById(R.id.copy_account_number)!!,
                parent.findViewById(R.id.copy_button)!!)
        }
    }
}
