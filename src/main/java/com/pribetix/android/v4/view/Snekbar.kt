package com.pribetix.android.v4.view

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.Snackbar

/**
 * The older screens' snackbar: [message] (after [title], if any) on [backgroundColor]; its
 * [action] icon runs the action and, when [dismissible], closes the bar.
 */
class Snekbar(
    view: View,
    message: String,
    title: String?,
    action: SnekbarAction?,
    @ColorInt backgroundColor: Int,
    dismissible: Boolean
) {
    /** An icon on the bar and what tapping it does. */
    class SnekbarAction(@DrawableRes val icon: Int, val onClick: () -> Unit)

    private val snackbar = Snackbar.make(view, if (title == null) message else "$title\n$message",
        if (dismissible) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG).apply {
        this.view.setBackgroundColor(backgroundColor)
        if (action != null) setAction("✕") {
            action.onClick()
        }
    }

    fun show() = snackbar.show()
}
