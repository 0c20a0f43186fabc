/*
 * Builds the live page's header inside a given parent and keeps its title, live indicator, info
 * lines, short description, ad container and not-started view for the page to fill. Unlike the
 * screen bindings, inflate also adds the root to the parent, so callers must not add it again.
 */
package th

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R
import com.pribetix.android.watch.newplayer.livestream.view.LiveStreamNotStartedView

/** The live page's header (R.layout.live_stream_detail_header), added to its parent. */
class HeaderBinding private constructor(
    private val rootView: View,
    @JvmField val headerTitle: TextView,
    @JvmField val liveIndicator: View,
    @JvmField val headerPrimaryInfo: TextView,
    @JvmField val headerSecondaryInfo: TextView,
    @JvmField val headerShortDescription: TextView,
    @JvmField val adContainer: FrameLayout,
    @JvmField val liveNotStartedView: LiveStreamNotStartedView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): HeaderBinding {
            // attachToRoot is false so that the parent's layout parameters still apply to the
            // root, which is then added by hand.
            val root = inflater.inflate(R.layout.live_stream_detail_header, parent, false)
            parent.addView(root)
            return HeaderBinding(root, root.findViewById(R.id.header_title)!!, root.findViewById(R.id.live_indicator)!!,
                root.findViewById(R.id.header_primary_info)!!, root.findViewById(R.id.header_secondary_info)!!,
                root.findViewById(R.id.header_short_description)!!, root.findViewById(R.id.ad_container)!!,
                root.findViewById(R.id.live_not_started_view)!!)
        }
    }
}
