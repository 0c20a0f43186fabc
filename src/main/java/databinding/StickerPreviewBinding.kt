/*
 * Inflates the sticker preview detached and keeps its image. Parent only supplies the root's
 * layout params.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The picked sticker's preview (R.layout.sticker_preview); inflated detached, the box adds it when shown. */
class StickerPreviewBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val stickerPreview: ImageView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): StickerPreviewBinding {
            // attachToRoot false leaves the root out of parent, so the caller chooses when to add
            // it. The cast fails if the layout's root is not a FrameLayout.
            val root = inflater.inflate(R.layout.sticker_preview, parent, false) as FrameLayout
            return StickerPreviewBinding(root, root.findViewById(R.id.sticker_preview)!!)
        }
    }
}
