/*
 * inflate creates the layout without a parent and passes its root, the description text and the
 * action button to the private constructor.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R
import com.pribetix.common.ui.customview.HeadingButton

/** The voucher redemption success screen's views (R.layout.voucher_redemption_success). */
class VoucherRedemptionSuccessBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvDescription: TextView,
    @JvmField val btnAction: HeadingButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VoucherRedemptionSuccessBinding {
            // Without a parent, the root's layout_ attributes give no layout params. The cast
            // throws unless the root is a LinearLayout.
            val root = inflater.inflate(R.layout.voucher_redemption_success, null, false) as LinearLayout
            // A missing id throws NullPointerException from !!, and a view of another class fails
            // the typed cast.
            return VoucherRedemptionSuccessBinding(root, root.findViewById(R.id.tvDescription)!!, root.findViewById(R.id.btnAction)!!)
        }
    }
}
