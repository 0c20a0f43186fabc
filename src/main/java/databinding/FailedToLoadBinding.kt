/*
 * Merges the failed-to-load layout into its parent and keeps its error message text and reload
 * button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The failed-to-load view's message and reload button (R.layout.failed_to_load, merged into its parent). */
class FailedToLoadBinding private constructor(
    private val rootView: View,
    @JvmField val textErrorMessage: TextView,
    @JvmField val buttonReload: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): FailedToLoadBinding {
            // Attaching on inflate makes parent the root, so both lookups search parent rather
            // than a new view. A missing id fails here through !!.
            inflater.inflate(R.layout.failed_to_load, parent)
            return FailedToLoadBinding(parent, parent.findViewById(R.id.text_error_message)!!, parent.findViewById(R.id.button_reload)!!)
        }
    }
}
