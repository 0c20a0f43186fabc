package activitysetup

import android.app.Activity
import dagger.android.AndroidInjection

/** What a screen sets up before it is created: its injected fields. */
object ActivitySetup {
    @JvmStatic
    fun beforeCreate(activity: Activity) = AndroidInjection.inject(activity)
}
