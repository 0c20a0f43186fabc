package injection

import android.app.Activity
import dagger.android.HasAndroidInjector

/** Injects a dagger-android screen with the Application's injector (AppComponents.kt). */
object ActivityInjector {
    @JvmStatic
    fun inject(activity: Activity) {
        (activity.application as HasAndroidInjector).androidInjector().inject(activity)
    }
}
