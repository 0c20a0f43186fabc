package com.pribetix.common.ui.customview

import android.app.Activity

/** A screen's waiting state: a progress dialog while it loads. */
class ActivityHelper(activity: Activity) {
    private val dialog = LoadingDialog(activity)

    fun showLoading() = dialog.show()

    fun hideLoading() = dialog.dismiss()
}
