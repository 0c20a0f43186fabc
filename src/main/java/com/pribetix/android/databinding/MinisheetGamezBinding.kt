/*
 * The binding's root is the caller's parent: inflate puts the layout's views into it, and the
 * constructor then finds four of them there by id.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The gamez mini-sheet's views (R.layout.minisheet_gamez, merged into the mini-sheet). */
class MinisheetGamezBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    /**
     * The lookups search all of parent. If attachToParent was false, they find only views parent
     * already held with these ids, and otherwise throw NullPointerException.
     */
    @JvmField val gamezAnnouncementTitle: TextView = rootView.findViewById(R.id.gamez_announcement_title)!!
    @JvmField val gamezStatus: TextView = rootView.findViewById(R.id.gamez_status)!!
    @JvmField val gamezStartingCountDown: TextView = rootView.findViewById(R.id.gamez_starting_count_down)!!
    @JvmField val gamezDismiss: View = rootView.findViewById(R.id.gamez_dismiss)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): MinisheetGamezBinding {
            // A merge layout: its views are inflated straight into the parent.
            inflater.inflate(R.layout.minisheet_gamez, parent, attachToParent)
            // inflate's return value is dropped, and getRoot returns the caller's own ViewGroup.
            return MinisheetGamezBinding(parent)
        }
    }
}
