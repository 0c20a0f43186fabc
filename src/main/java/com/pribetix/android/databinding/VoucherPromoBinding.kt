/*
 * inflate creates the layout without a parent and keeps the LinearLayout root and its toolbar.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The promo screen's views (R.layout.voucher_promo); its pages go into R.id.container. */
class VoucherPromoBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VoucherPromoBinding {
            // With no parent, the root's layout_ attributes give no layout params. The cast throws
            // unless the root is a LinearLayout, and a missing toolbar id makes !! throw
            // NullPointerException.
            val root = inflater.inflate(R.layout.voucher_promo, null, false) as LinearLayout
            return VoucherPromoBinding(root, root.findViewById(R.id.toolbar)!!)
        }
    }
}
