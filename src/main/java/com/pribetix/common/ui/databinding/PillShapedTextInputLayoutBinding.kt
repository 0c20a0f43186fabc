/*
 * Holds the views of the pill_shaped_text_input_layout layout, looked up once by id when it is
 * inflated. This lets the pill-shaped layout reach its container, helper text and bottom info text
 * directly.
 */
package com.pribetix.common.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The pill-shaped text input layout's views (R.layout.pill_shaped_text_input_layout). */
class PillShapedTextInputLayoutBinding private constructor(
    private val rootView: View,
    @JvmField val container: LinearLayout,
    @JvmField val tvHelperText: TextView,
    @JvmField val tvBottomInfo: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PillShapedTextInputLayoutBinding {
            // The layout is inflated unattached and added by hand, so the root is returned in both
            // cases and is added only when asked. With a null parent, nothing is added.
            val root = inflater.inflate(R.layout.pill_shaped_text_input_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            // The !! makes a layout that lacks one of these ids fail at inflation with a
            // NullPointerException.
            return PillShapedTextInputLayoutBinding(root, root.findViewById(R.id.container)!!,
                root.findViewById(R.id.tv_helper_text)!!, root.findViewById(R.id.tv_bottom_info)!!)
        }
    }
}
