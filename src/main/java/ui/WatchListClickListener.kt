package ui

import android.view.View

/** The watch list button: runs [onWatchList]. */
class WatchListClickListener(private val onWatchList: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = onWatchList()
}
