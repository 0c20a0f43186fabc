package ui

import android.view.View

/** A snackbar to show: its [text] on [backgroundColor], anchored at [view]. */
data class SnackBarConfig(val backgroundColor: Int, val text: String, val view: View)
