package crashlytics

import android.app.Activity
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Writes the screen a crash report would come from into the crash log. */
object CrashlyticsValues {
    fun setupCrashlyticsValue(isCompose: Boolean, activity: Activity) {
        FirebaseCrashlytics.getInstance().log("screen: ${activity.javaClass.simpleName}, compose: $isCompose")
    }
}
