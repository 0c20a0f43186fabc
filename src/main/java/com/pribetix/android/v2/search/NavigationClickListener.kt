package com.pribetix.android.v2.search

import android.app.Activity
import android.view.View

/** The toolbar's back arrow closes the screen. */
class NavigationClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) = activity.finish()
}
