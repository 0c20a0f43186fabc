/*
 * Merges the live chat layout into the chat view and keeps its Compose chat list, its
 * pinned-message bar and text, and the pinned-message bottom sheet.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R
import com.pribetix.android.watch.livestream.view.PinnedMessageBottomSheetView

/** The live chat's views (R.layout.view_live_chat, merged into the chat view). */
class ViewLiveChatBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val chatList: ComposeView,
    @JvmField val pinMessageLayout: View,
    @JvmField val pinMessage: TextView,
    @JvmField val pinnedMessageBottomSheet: PinnedMessageBottomSheetView,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewLiveChatBinding {
            // The merge makes parent the root. The inflate call returns parent, so its result is
            // not needed.
            inflater.inflate(R.layout.view_live_chat, parent)
            // Lookups search all of parent, and !! fails during inflate on any missing id.
            return ViewLiveChatBinding(parent, parent.findViewById(R.id.chat_list)!!, parent.findViewById(R.id.pin_message_layout)!!,
                parent.findViewById(R.id.pin_message)!!, parent.findViewById(R.id.pinned_message_bottom_sheet)!!)
        }
    }
}
