/*
 * Merges the sticker box layout into the box and keeps its sticker container, its list and its
 * tabs.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.pribetix.android.R

/** The sticker box's views (R.layout.sticker_box, merged into the box). */
class StickerBoxBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val stickerContainer: FrameLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val tabs: TabLayout,
) : ViewBinding {
    /**
     * The root is the box that was passed in, not a view inflated here.
     */
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): StickerBoxBinding {
            // The inflate result is parent itself, so it is dropped. Lookups then search parent,
            // and a missing id throws through !!.
            inflater.inflate(R.layout.sticker_box, parent)
            return StickerBoxBinding(parent, parent.findViewById(R.id.sticker_container)!!,
                parent.findViewById(R.id.recycler_view)!!, parent.findViewById(R.id.tabs)!!)
        }
    }
}
