package tablet

import android.app.Activity
import android.content.pm.ActivityInfo

/** Screens that turn with a tablet but stay upright on a phone. */
interface TabletOrientationSupport {
    fun supportAppTabletOrientation() {
        val activity = this as Activity
        activity.requestedOrientation = if (activity.resources.configuration.smallestScreenWidthDp >= 600) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
