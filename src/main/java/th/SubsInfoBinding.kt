/*
 * Binds a package offer view that is already inflated. bind finds the container, text and button
 * by id under the given root, and throws if any is missing. getRoot returns that same root.
 */
package th

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R
import com.pribetix.vidikit.VidioButton

/** The package offer part of the live stream bottom bar (R.layout.livestream_subs_info). */
class SubsInfoBinding private constructor(
    private val rootView: View,
    @JvmField val container: View,
    @JvmField val text: TextView,
    @JvmField val button: VidioButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View): SubsInfoBinding = SubsInfoBinding(root, root.findViewById(R.id.container)!!,
            root.findViewById(R.id.text)!!, root.findViewById(R.id.button)!!)
    }
}
