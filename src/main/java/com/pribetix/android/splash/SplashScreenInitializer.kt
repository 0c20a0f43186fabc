/*
 * Stores the time the App Startup library runs this initializer in a static startTime that other
 * code can read. It declares no dependencies.
 */
package com.pribetix.android.splash

import android.content.Context
import androidx.startup.Initializer

class SplashScreenInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        startTime = System.currentTimeMillis()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    companion object {
        @JvmStatic
        var startTime: Long = 0
            private set
    }
}
