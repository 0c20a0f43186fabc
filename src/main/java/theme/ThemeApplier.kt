package theme

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

object ThemeApplier {

    /** Gives [activity] its own night mode (an AppCompatDelegate MODE_NIGHT_ value) before it is created. */
    @JvmStatic
    fun apply(activity: Activity, nightMode: Int) {
        (activity as? AppCompatActivity)?.delegate?.localNightMode = nightMode
    }
}
