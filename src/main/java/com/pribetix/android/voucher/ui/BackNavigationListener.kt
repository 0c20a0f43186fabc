package com.pribetix.android.voucher.ui

import android.app.Activity
import android.view.View

/** The toolbar's back arrow: goes back as the back key does. */
class BackNavigationListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.onBackPressed()
}
