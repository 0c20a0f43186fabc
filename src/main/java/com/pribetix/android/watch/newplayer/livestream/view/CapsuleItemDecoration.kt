package com.pribetix.android.watch.newplayer.livestream.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R

/** Spaces the capsules of a strip: a gap before each but the first. */
class CapsuleItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = view.resources.getDimensionPixelSize(R.dimen.medium_padding)
        }
    }
}
