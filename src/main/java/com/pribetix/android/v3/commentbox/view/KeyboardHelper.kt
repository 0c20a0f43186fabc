package com.pribetix.android.v3.commentbox.view

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Opens the soft keyboard for the view that has focus in an activity. */
object KeyboardHelper {
    @JvmStatic
    fun showKeyboard(activity: Activity) {
        val focused = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
    }
}
