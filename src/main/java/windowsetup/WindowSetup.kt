package windowsetup

import android.app.Activity
import android.view.WindowManager

/** Sets up a screen's window before it is created. */
object WindowSetup {
    /** Mode 2 (the watch page): the screen stays on while the page shows. */
    const val KEEP_SCREEN_ON = 2

    fun setup(activity: Activity, mode: Int) {
        if (mode == KEEP_SCREEN_ON) activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
