/*
 * Merges the pinned message sheet's layout into the sheet and keeps its overlay, its content
 * panel, its header and message texts, and its close and unpin buttons.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The pinned message sheet's views (R.layout.view_pinned_message_bottom_sheet, merged into the sheet). */
class ViewPinnedMessageBottomSheetBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val layoutOverlay: View,
    @JvmField val layoutContent: View,
    @JvmField val tvHeaderTitle: TextView,
    @JvmField val tvMessage: TextView,
    @JvmField val btnClose: View,
    @JvmField val btnUnpin: View,
) : ViewBinding {
    /**
     * getRoot returns the sheet view that was passed to inflate.
     */
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewPinnedMessageBottomSheetBinding {
            // Attaching during inflate puts the layout's views inside parent, and nothing else is
            // created to serve as root.
            inflater.inflate(R.layout.view_pinned_message_bottom_sheet, parent)
            // All six lookups search parent, and a missing id throws here through !!.
            return ViewPinnedMessageBottomSheetBinding(parent, parent.findViewById(R.id.layout_overlay)!!,
                parent.findViewById(R.id.layout_content)!!, parent.findViewById(R.id.tv_header_title)!!,
                parent.findViewById(R.id.tv_message)!!, parent.findViewById(R.id.btn_close)!!, parent.findViewById(R.id.btn_unpin)!!)
        }
    }
}
