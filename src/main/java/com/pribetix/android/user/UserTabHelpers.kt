package com.pribetix.android.user

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import userprofile.ProfileTab
import userprofile.UserPresenter
import userprofile.UserTabItem

/** A tapped row goes to the presenter. */
class TabItemClickListener(private val presenter: UserPresenter) {
    fun onItemClick(item: UserTabItem) = presenter.onItemClicked(item)
}

/** Makes the page of a tab: its list (UserActivity.createTabRecyclerView). */
class TabViewFactory(private val activity: UserActivity) {
    fun create(tab: ProfileTab): RecyclerView = UserActivity.createTabRecyclerView(activity, tab)
}

/** In the videos grid, a video takes one of the two columns; the header and empty rows take both. */
class UserItemSpacingDecoration(private val activity: UserActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = UserActivity.getDefaultTabAdapter(activity)
        return if (position < adapter.itemCount && adapter.item(position) is UserTabItem.Video) 1 else 2
    }
}

/** The space around the videos of the grid. */
class UserDecoration(private val layoutManager: GridLayoutManager, private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (4 * recyclerView.resources.displayMetrics.density).toInt()
        if (layoutManager.spanSizeLookup.getSpanSize(parent.getChildAdapterPosition(view).coerceAtLeast(0)) == 1) {
            outRect.set(space, space, space, space)
        }
    }
}

/** Asks the presenter for the next page of a tab. */
class NextPageLoader(private val activity: UserActivity, private val tab: ProfileTab) : () -> Unit {
    override fun invoke() = activity.presenter.loadNextPage(tab)
}
