/*
 * Inflates the watch layout and keeps only its root and its progress container, which is found
 * once by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The watch page's layout (R.layout.activity_watch): its content holder and progress. */
class ActivityWatchBinding private constructor(
    private val rootView: View,
    @JvmField val progressContainer: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWatchBinding {
            // The root is kept as a plain View, so the layout's root type is never checked, and no
            // parent is given.
            val root = inflater.inflate(R.layout.activity_watch, null, false)
            return ActivityWatchBinding(root, root.findViewById(R.id.progress_container)!!)
        }
    }
}
