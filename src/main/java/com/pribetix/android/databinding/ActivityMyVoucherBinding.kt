/*
 * Holds the my-vouchers screen's views, each found once by id when the layout is inflated.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The my-vouchers screen's views (R.layout.activity_my_voucher). */
class ActivityMyVoucherBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    /**
     * Returns the inflated LinearLayout, the view to pass to setContentView.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * JvmStatic lets Java call ActivityMyVoucherBinding.inflate directly.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMyVoucherBinding {
            // The layout is inflated with no parent. Its root must be a LinearLayout and the
            // toolbar and recycler_view ids must exist, or the cast or the !! throws.
            val root = inflater.inflate(R.layout.activity_my_voucher, null, false) as LinearLayout
            return ActivityMyVoucherBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.recycler_view)!!)
        }
    }
}
