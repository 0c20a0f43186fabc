package gm

import android.view.View

/** Runs work on a view's thread after its current layout pass. */
object PostUtils {
    fun post(view: View, runnable: Runnable) {
        view.post(runnable)
    }
}
