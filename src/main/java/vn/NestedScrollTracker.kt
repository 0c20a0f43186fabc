package vn

import androidx.core.widget.NestedScrollView

/** Tells a listener when a scroll view has been scrolled to its end. */
class NestedScrollTracker(private val scrollView: NestedScrollView) {
    fun interface Listener {
        fun onScrolledToEnd()
    }

    fun track(listener: Listener) {
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, _ ->
            val content = view.getChildAt(0) ?: return@OnScrollChangeListener
            if (scrollY + view.height >= content.measuredHeight) listener.onScrolledToEnd()
        })
    }
}
