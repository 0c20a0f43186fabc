/*
 * Wraps an already inflated profile tab view and finds its title.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** A profile tab's title view (R.layout.user_tab). */
class UserTabBinding private constructor(private val rootView: LinearLayout, @JvmField val tabTitle: TextView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * bind inflates nothing. It casts view to LinearLayout, throwing if view is another type,
         * and it requires a tab_title child.
         */
        @JvmStatic
        fun bind(view: View): UserTabBinding = UserTabBinding(view as LinearLayout, view.findViewById(R.id.tab_title)!!)
    }
}
