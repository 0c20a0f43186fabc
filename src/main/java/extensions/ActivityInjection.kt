package extensions

import android.app.Activity
import dagger.android.AndroidInjection

/** Sets the screen's injected fields through the app's dagger-android injector. */
fun Activity.inject() = AndroidInjection.inject(this)
