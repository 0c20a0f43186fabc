/*
 * Binds the chat box's input field, action view, animations, chip, progress bar and overlay after
 * merging its layout straight into the box. The layout's children become children of parent, so
 * the binding's root is parent itself. Every lookup therefore searches the whole of parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.chip.Chip
import com.pribetix.android.R
import com.pribetix.android.ui.view.ProgressBar
import com.pribetix.android.ui.view.VidioAnimationLoader
import com.pribetix.android.v3.commentbox.view.AjaibEditText

/** The chat box's views (R.layout.chat_box, merged into the box). */
class ChatBoxBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val inputContainer: View,
    @JvmField val bodyContainer: FrameLayout,
    @JvmField val inputField: AjaibEditText,
    @JvmField val actionView: View,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val chip: Chip,
    @JvmField val progressBar: ProgressBar,
    @JvmField val overlayContainer: FrameLayout,
    @JvmField val animationLoader: VidioAnimationLoader,
) : ViewBinding {
    /**
     * The root is the box that was passed to inflate, not a view created here.
     */
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ChatBoxBinding {
            // The two-argument inflate attaches the inflated views to parent and returns parent,
            // so its result is not kept.
            inflater.inflate(R.layout.chat_box, parent)
            // Every !! turns a missing id into an immediate NullPointerException at inflate time.
            return ChatBoxBinding(parent, parent.findViewById(R.id.input_container)!!, parent.findViewById(R.id.body_container)!!,
                parent.findViewById(R.id.input_field)!!, parent.findViewById(R.id.action_view)!!,
                parent.findViewById(R.id.animation_view)!!, parent.findViewById(R.id.chip)!!,
                parent.findViewById(R.id.progress_bar)!!, parent.findViewById(R.id.overlay_container)!!,
                parent.findViewById(R.id.animation_loader)!!)
        }
    }
}
