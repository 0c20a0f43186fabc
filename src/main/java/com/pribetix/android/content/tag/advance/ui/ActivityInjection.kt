package com.pribetix.android.content.tag.advance.ui

import android.app.Activity
import injection.ActivityInjector

/** Sets the screen's injected fields through the app's injector (AppComponents.kt). */
fun injectActivity(activity: Activity) = ActivityInjector.inject(activity)
