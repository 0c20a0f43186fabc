/*
 * Inflates the search layout and looks up its search box and its controls, the header, the sort
 * button, the two RecyclerViews for hints and suggestions, and the result container, once each by
 * id. Several controls are typed only as View, so the layout can use any view type for them. A
 * missing id throws a NullPointerException during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The search page's views (R.layout.activity_search). */
class ActivitySearchBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val backButton: View,
    @JvmField val searchBoxContainer: View,
    @JvmField val searchBox: EditText,
    @JvmField val clearKeywordButton: View,
    @JvmField val voiceSearchButton: View,
    @JvmField val headerTitle: TextView,
    @JvmField val sortButton: View,
    @JvmField val hintRecycler: RecyclerView,
    @JvmField val suggestionRecycler: RecyclerView,
    @JvmField val resultContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySearchBinding {
            // The layout is inflated with no parent, so the root's XML layout params wait until it
            // has one; the root must be a LinearLayout.
            val root = inflater.inflate(R.layout.activity_search, null, false) as LinearLayout
            // Arguments are positional, and hint_recycler and suggestion_recycler share a type, so
            // swapping them would still compile.
            return ActivitySearchBinding(
                root,
                root.findViewById(R.id.back_button)!!,
                root.findViewById(R.id.search_box_container)!!,
                root.findViewById(R.id.search_box)!!,
                root.findViewById(R.id.clear_keyword_button)!!,
                root.findViewById(R.id.voice_search_button)!!,
                root.findViewById(R.id.header_title)!!,
                root.findViewById(R.id.sort_button)!!,
                root.findViewById(R.id.hint_recycler)!!,
                root.findViewById(R.id.suggestion_recycler)!!,
                root.findViewById(R.id.result_container)!!,
            )
        }
    }
}
