/*
 * inflate adds the layout into the caller's parent, and that parent becomes the binding's root.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** A subscription detail row's views (R.layout.view_detail_property, merged into its parent). */
class ViewDetailPropertyBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val label: TextView,
    @JvmField val value: TextView,
    @JvmField val separator: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewDetailPropertyBinding {
            // The two-argument inflate attaches the layout to parent, because parent is non-null.
            inflater.inflate(R.layout.view_detail_property, parent)
            // findViewById returns the first match in parent's tree. parent must hold no other
            // view with these ids, or the fields point at that view instead.
            return ViewDetailPropertyBinding(parent, parent.findViewById(R.id.label)!!, parent.findViewById(R.id.value)!!,
                parent.findViewById(R.id.separator)!!)
        }
    }
}
