package theme

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate

object DarkModeHelper {

    /** Puts the app in dark mode when [requested]; otherwise leaves the night mode as it is. */
    @JvmStatic
    fun setDarkModeWhenRequested(requested: Boolean, activity: Activity) {
        if (requested && activity is androidx.appcompat.app.AppCompatActivity) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }
}
