package com.pribetix.android.watch.newplayer.livestream.presenter.sectionlist

import vn.NestedScrollTracker

/** The live page scrolled to its end: the section list shows more. */
class ScrollListener(private val view: LiveStreamSectionContainerView) : NestedScrollTracker.Listener {
    override fun onScrolledToEnd() {
        LiveStreamSectionContainerView.getPresenter(view)?.loadMore()
    }
}
