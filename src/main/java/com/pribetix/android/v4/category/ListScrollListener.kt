package com.pribetix.android.v4.category

import androidx.recyclerview.widget.RecyclerView

/** Tracks the category's visible sections each time its list comes to rest. */
class ListScrollListener(private val activity: NewCategoryActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) activity.trackSections()
    }
}
