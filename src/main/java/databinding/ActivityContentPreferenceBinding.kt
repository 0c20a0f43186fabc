/*
 * Inflates the content preference layout and looks up its option list, submit and skip controls,
 * loading view and retry view, once each by id. Each lookup is forced non-null, so a missing id
 * throws a NullPointerException during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R
import com.pribetix.android.ui.view.RetryView

/** The content preference screen's views (R.layout.activity_content_preference). */
class ActivityContentPreferenceBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val contentGroup: View,
    @JvmField val rvOption: RecyclerView,
    @JvmField val submitBtn: Button,
    @JvmField val tvSkip: TextView,
    @JvmField val loading: View,
    @JvmField val emptyViewer: RetryView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityContentPreferenceBinding {
            // No parent is passed, so the root's XML layout params are dropped; the cast needs a
            // LinearLayout root.
            val root = inflater.inflate(R.layout.activity_content_preference, null, false) as LinearLayout
            // Values are passed in constructor order, so swapping two ids of the same view type
            // would still compile and bind the wrong view.
            return ActivityContentPreferenceBinding(
                root,
                root.findViewById(R.id.content_group)!!,
                root.findViewById(R.id.rv_option)!!,
                root.findViewById(R.id.submit_btn)!!,
                root.findViewById(R.id.tv_skip)!!,
                root.findViewById(R.id.loading)!!,
                root.findViewById(R.id.empty_viewer)!!,
            )
        }
    }
}
