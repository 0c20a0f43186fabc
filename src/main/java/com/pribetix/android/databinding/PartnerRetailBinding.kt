/*
 * inflate creates the layout without a parent and passes the LinearLayout root, its toolbar and
 * its list to the private constructor.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The partner retail screen's views (R.layout.partner_retail). */
class PartnerRetailBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val partnerList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PartnerRetailBinding {
            // With no parent, the root's layout_ attributes give no layout params. The cast throws
            // unless the root is a LinearLayout.
            val root = inflater.inflate(R.layout.partner_retail, null, false) as LinearLayout
            return PartnerRetailBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.partner_list)!!)
        }
    }
}
