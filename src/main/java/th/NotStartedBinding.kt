/*
 * Keeps the countdown's root, container, countdown text and title exactly as its caller passes
 * them in; it looks up no views itself.
 */
package th

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The live stream's not-started countdown (R.layout.vidio_blocker_livestream_event_not_started). */
class NotStartedBinding(
    private val rootView: LinearLayout,
    @JvmField val container: LinearLayout,
    @JvmField val tvCountDown: TextView,
    @JvmField val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
