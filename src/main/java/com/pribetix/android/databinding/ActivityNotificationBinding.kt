/*
 * Holds the notification screen's views: toolbar, category row, loading view, list, and four
 * panels for the not-signed-in, empty and error states. Three of the panels use StateBinding and
 * the error panel uses ErrorBinding. inflate finds all of them once, from a single inflated
 * layout.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R
import com.pribetix.android.ui.view.RetryView

/** The notification screen's views (R.layout.activity_notification). */
class ActivityNotificationBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val categoryContainer: ViewGroup,
    @JvmField val loadingView: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val notLoginContainer: StateBinding,
    @JvmField val emptyStateTurnOffContainer: StateBinding,
    @JvmField val emptyStateTurnOnContainer: StateBinding,
    @JvmField val errorContainer: ErrorBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** One state of the screen: its message and, where it has one, its button. */
    class StateBinding(@JvmField val root: View) {
        /**
         * Each state container must have a child with id state_button. The lookup happens when the
         * binding is made, so a missing button throws right away.
         */
        @JvmField val button: View = root.findViewById(R.id.state_button)!!
    }

    /**
     * The error panel is the RetryView itself, with no children looked up.
     */
    class ErrorBinding(@JvmField val root: RetryView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityNotificationBinding {
            // The layout is inflated with no parent. A root that isn't a LinearLayout, or any
            // missing id, makes inflate throw.
            val root = inflater.inflate(R.layout.activity_notification, null, false) as LinearLayout
            // The arguments follow the constructor's order. The three state panels share
            // StateBinding but each comes from its own container.
            return ActivityNotificationBinding(
                root,
                root.findViewById(R.id.toolbar)!!,
                root.findViewById(R.id.category_container)!!,
                root.findViewById(R.id.loading_view)!!,
                root.findViewById(R.id.recycler_view)!!,
                StateBinding(root.findViewById(R.id.not_login_container)!!),
                StateBinding(root.findViewById(R.id.empty_state_turn_off_container)!!),
                StateBinding(root.findViewById(R.id.empty_state_turn_on_container)!!),
                ErrorBinding(root.findViewById(R.id.error_container)!!),
            )
        }
    }
}
