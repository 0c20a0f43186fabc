package dialog

import android.app.Activity
import android.content.DialogInterface

/** Closing the dialog closes the screen that hosts it, with [animation] as its exit (0: none). */
class DismissListener(private val activity: Activity, private val animation: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        activity.finish()
        activity.overridePendingTransition(0, animation)
    }
}
