/*
 * Holds the games screen's views, each found once by id when the layout is inflated.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The games screen's views (R.layout.activity_gamez). */
class ActivityGamezBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val container: FrameLayout,
) : ViewBinding {
    /**
     * Returns the inflated LinearLayout, the view to pass to setContentView.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * JvmStatic lets Java call ActivityGamezBinding.inflate directly.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityGamezBinding {
            // The layout is inflated with no parent. Its root must be a LinearLayout and both ids
            // must exist, or the cast or the !! throws.
            val root = inflater.inflate(R.layout.activity_gamez, null, false) as LinearLayout
            return ActivityGamezBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.container)!!)
        }
    }
}
