package xn

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R

/** Spaces the live page's capsules: a gap before each but the first. */
class CapsuleDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = view.resources.getDimensionPixelSize(R.dimen.medium_padding)
        }
    }
}
