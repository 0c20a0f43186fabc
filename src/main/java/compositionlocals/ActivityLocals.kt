package compositionlocals

import android.app.Activity
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The screen's activity, for the composables inside it. */
object ActivityLocals {
    private val localActivity = staticCompositionLocalOf<Activity> { error("no activity provided") }

    fun getLocalActivity(): ProvidableCompositionLocal<Activity> = localActivity
}
