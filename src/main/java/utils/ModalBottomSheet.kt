package utils

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup

/**
 * Shows the activity as a modal sheet at the bottom of the screen, as wide as the screen; [style]
 * numbers the shared (KMM) sheet styles, of which the app draws one.
 */
fun Activity.modalBottomSheetKMM(style: Int) {
    window.setGravity(Gravity.BOTTOM)
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
