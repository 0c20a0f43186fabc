package com.pribetix.android.gamez

import android.view.View

/** The games screen's toolbar navigation: closes the screen. */
class ToolbarNavigationListener(private val activity: GamezActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
